/*
 * Lists each fee item of an order price response as a name and a price in yuan. Under the last row
 * it shows a summary section with the payable amount and a pricing-rules link. The payable amount
 * comes from a scan of the whole list for an item whose name contains the pay-amount label, so
 * that item need not be last. Clicks on the rules link go to the listener from
 * setOnClickBottomListener, which must be set before any row is clicked.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.OrderPriceResponse;

import java.util.List;

/**
 * 各项费用列表适配器
 */

public class ShowGeXiangFeeAdapter extends BaseAdapter {
    private List<OrderPriceResponse.DataBean.PriceDataBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null until setOnClickBottomListener is called; the click handler uses it without a check.
     */
    private OnClickListener listener;

    public ShowGeXiangFeeAdapter(List<OrderPriceResponse.DataBean.PriceDataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnClickBottomListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.show_ge_xiang_fee_adapter_layout, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every call, whether the row is new or recycled.
        holder.show_ge_xiang_fee_adapter_fee_tv = convertView.findViewById(R.id.show_ge_xiang_fee_adapter_fee_tv);
        holder.show_ge_xiang_fee_adapter_name_tv = convertView.findViewById(R.id.show_ge_xiang_fee_adapter_name_tv);
        holder.order_details_dialog_item_you_hui_quan_fee_number_tv = convertView.findViewById(R.id.order_details_dialog_item_you_hui_quan_fee_number_tv);
        holder.order_details_dialog_item_ji_jia_lv = convertView.findViewById(R.id.order_details_dialog_item_ji_jia_lv);
        holder.order_details_dialog_item_ji_jia_gui_ze_lv = convertView.findViewById(R.id.order_details_dialog_item_ji_jia_gui_ze_lv);
        // 最后一项下方显示支付金额
        if (position == list.size() - 1) {
            holder.order_details_dialog_item_ji_jia_lv.setVisibility(View.VISIBLE);
            // Every item is checked and the last match wins; the equals test is already covered by
            // contains. If nothing matches, the text keeps its layout value or whatever a recycled
            // view last held. Example: with three items where index 1 carries the label and price
            // 25, the third row shows "25元".
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals("支付金额") || list.get(i).getName().contains("支付金额")) {
                    holder.order_details_dialog_item_you_hui_quan_fee_number_tv.setText(list.get(i).getPrice() + "元");
                }
            }
        } else {
            holder.order_details_dialog_item_ji_jia_lv.setVisibility(View.GONE);
        }
        // A new handler is attached on each bind, so the captured position always matches the row
        // currently shown.
        holder.order_details_dialog_item_ji_jia_gui_ze_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NullPointerException if no listener was set.
                listener.setOnClickListener(position, v);
            }
        });
        // The price's string form is used as-is with the yuan suffix, so any rounding or
        // formatting depends on getPrice.
        holder.show_ge_xiang_fee_adapter_fee_tv.setText(list.get(position).getPrice() + "元");
        holder.show_ge_xiang_fee_adapter_name_tv.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Receives the row position and the clicked view when the rules link is tapped.
     */
    public interface OnClickListener {
        void setOnClickListener(int i, View v);
    }

    static class ViewHolder {
        TextView order_details_dialog_item_you_hui_quan_fee_number_tv;
        TextView show_ge_xiang_fee_adapter_fee_tv;
        TextView show_ge_xiang_fee_adapter_name_tv;
        LinearLayout order_details_dialog_item_ji_jia_lv;
        LinearLayout order_details_dialog_item_ji_jia_gui_ze_lv;
    }
}
