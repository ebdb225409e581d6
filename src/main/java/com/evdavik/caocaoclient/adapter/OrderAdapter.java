/*
 * Shows order records in a RecyclerView, one inflated row per entry of the list given to the
 * constructor. onBindViewHolder turns each entry's order type, pay status and order status codes
 * into label text, icons and the visibility of an action text, then fills the sender and receiver
 * blocks. It also wires two click targets to the listener given by setClickListener. The list is
 * held by reference, so the row count and row contents follow whatever the caller's list holds.
 * The click handlers call the listener directly, so setClickListener must be called before any row
 * can be tapped.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context mContext;
    private List<GetOrderListResponse.DataBean> list;
    private LayoutInflater inflater;

    /**
     * The inflater is built once from the context and reused for every row that onCreateViewHolder
     * makes.
     */
    public OrderAdapter(List<GetOrderListResponse.DataBean> list, Context context, String id) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's root layout params apply.
        View view = inflater.inflate(R.layout.order_adapter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    private OnClickListener listener;

    /**
     * setOnClickListener receives taps on the action text (order_adapter_item_type_text_tv).
     * setOnItemClickListener receives taps on the whole row container (order_adapter_item_lv).
     * Both get the position the row was bound with.
     */
    public interface OnClickListener {

        void setOnClickListener(View v, int position);

        void setOnItemClickListener(View view, int position);

    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Order types 1, 2, 3 and 102/103 each pick a type label and icons. Types 102 and 103
        // share one label and use the same icons as type 1.
        if (list.get(position).getOrderType() == 1) {
            holder.order_adapter_item_type_tv.setText("帮我送");
            holder.order_adapter_item_fa_jian_iv.setImageResource(R.mipmap.xiadan_fahuo);
            holder.order_adapter_item_shou_jian_iv.setImageResource(R.mipmap.xaidan_shouhuo);
        } else if (list.get(position).getOrderType() == 2) {
            holder.order_adapter_item_type_tv.setText("帮我买");
            holder.order_adapter_item_fa_jian_iv.setImageResource(R.mipmap.xaidan_mai);
            holder.order_adapter_item_shou_jian_iv.setImageResource(R.mipmap.xaidan_shouhuo);
        } else if (list.get(position).getOrderType() == 3) {
            holder.order_adapter_item_type_tv.setText("帮代办");
            holder.order_adapter_item_shou_jian_iv.setImageResource(R.mipmap.xiadan_ban);
        } else if (list.get(position).getOrderType() == 102 || list.get(position).getOrderType() == 103) {
            holder.order_adapter_item_type_tv.setText("顺路单");
            holder.order_adapter_item_fa_jian_iv.setImageResource(R.mipmap.xiadan_fahuo);
            holder.order_adapter_item_shou_jian_iv.setImageResource(R.mipmap.xaidan_shouhuo);
        }

        // For paid orders, status 1 hides the action text, statuses 2 to 4 show it, and statuses 5
        // and 6 show it only for order types 1 to 3. Unpaid orders show the action text whatever
        // their status. For example, payStatus 0 with orderStatus 5 ends in the pending-payment
        // label with the continue-payment action.
        if (list.get(position).getPayStatus() == 1) {//已支付
            if (list.get(position).getOrderStatus() == 1) {
                holder.order_adapter_item_order_type_tv.setText("待接单");
                holder.order_adapter_item_type_text_tv.setVisibility(View.GONE);
            } else if (list.get(position).getOrderStatus() == 2 || list.get(position).getOrderStatus() == 3 || list.get(position).getOrderStatus() == 4) {
                holder.order_adapter_item_order_type_tv.setText("进行中");
                holder.order_adapter_item_type_text_tv.setVisibility(View.VISIBLE);
                holder.order_adapter_item_type_text_tv.setText("联系骑士");
            } else if (list.get(position).getOrderStatus() == 5 || list.get(position).getOrderStatus() == 6) {
                if (list.get(position).getOrderType() == 1 || list.get(position).getOrderType() == 2 || list.get(position).getOrderType() == 3) {
                    holder.order_adapter_item_order_type_tv.setText("已完成");
                    holder.order_adapter_item_type_text_tv.setVisibility(View.VISIBLE);
                    holder.order_adapter_item_type_text_tv.setText("再来一单");
                } else {
                    holder.order_adapter_item_order_type_tv.setText("已完成");
                    holder.order_adapter_item_type_text_tv.setVisibility(View.GONE);
                }

            }
        } else {//未支付
            holder.order_adapter_item_order_type_tv.setText("待支付");
            holder.order_adapter_item_type_text_tv.setVisibility(View.VISIBLE);
            holder.order_adapter_item_type_text_tv.setText("继续支付");
        }

        // This runs after the payment block and overwrites it, so statuses 21 to 23 always end as
        // cancelled, whatever payStatus is. For example, payStatus 0, status 22 and type 2 gives
        // the cancelled label with the same action text that completed orders of types 1 to 3 use.
        if (list.get(position).getOrderStatus() == 21 || list.get(position).getOrderStatus() == 22 || list.get(position).getOrderStatus() == 23) {
            if (list.get(position).getOrderType() == 1 || list.get(position).getOrderType() == 2 || list.get(position).getOrderType() == 3) {
                holder.order_adapter_item_order_type_tv.setText("已取消");
                holder.order_adapter_item_type_text_tv.setVisibility(View.VISIBLE);
                holder.order_adapter_item_type_text_tv.setText("再来一单");
            } else {
                holder.order_adapter_item_order_type_tv.setText("已取消");
                holder.order_adapter_item_type_text_tv.setVisibility(View.GONE);
            }

        }


        // Types 102 and 103 show a fixed summary in place of the receiver address and hide the
        // receiver person line. Other types concatenate aoi and house with no separator, and join
        // name and mobile with one space. A null field shows as the text "null", for example name
        // "A" with a null mobile gives "A null".
        if (list.get(position).getOrderType() == 102 || list.get(position).getOrderType() == 103) {
            if (list.get(position).getOrderType() == 102) {
                holder.order_adapter_item_shou_jian_address_tv.setText("两个收货地址");
            } else if (list.get(position).getOrderType() == 103) {
                holder.order_adapter_item_shou_jian_address_tv.setText("三个收货地址");
            }
            holder.order_adapter_item_jian_people_tv.setVisibility(View.GONE);
        } else {
            holder.order_adapter_item_jian_people_tv.setVisibility(View.VISIBLE);
            holder.order_adapter_item_shou_jian_address_tv.setText(list.get(position).getReceiptaoi() + list.get(position).getReceipthouse());
            holder.order_adapter_item_jian_people_tv.setText(list.get(position).getReceiptname() + " " + list.get(position).getReceiptmobile());
        }

        // The creation date is shown exactly as the response returns it.
        holder.order_adapter_item_time_tv.setText(list.get(position).getCreateDate());

        // This branch runs only when the sender address, name and mobile are all empty. Type 3
        // hides the whole sender block. Type 2 shows the block with a fixed note in the address
        // line and hides the person line. Other types leave the block as the recycled row had it.
        if (RegexUtils.isStringNullOrEmpty(list.get(position).getSendaddr()) && RegexUtils.isStringNullOrEmpty(list.get(position).getSendname()) && RegexUtils.isStringNullOrEmpty(list.get(position).getSendmobile())) {
            if (list.get(position).getOrderType() == 3) {
                holder.order_adapter_item_fa_jian_lv.setVisibility(View.GONE);
            } else if (list.get(position).getOrderType() == 2) {
                holder.order_adapter_item_fa_jian_lv.setVisibility(View.VISIBLE);
                if (RegexUtils.isStringNullOrEmpty(list.get(position).getSendname()) && RegexUtils.isStringNullOrEmpty(list.get(position).getSendmobile())) {
                    holder.order_adapter_item_fa_jian_people_tv.setVisibility(View.GONE);
                    holder.order_adapter_item_fa_jian_address_tv.setVisibility(View.VISIBLE);
                    holder.order_adapter_item_fa_jian_address_tv.setText("就近购买仅支持附近3公里，超出范围请与 跑男协商");
                }
            }
        } else {
            // Whether the address line is shown depends on sendaddr, but its text is built from
            // sendaoi plus sendhouse.
            holder.order_adapter_item_fa_jian_lv.setVisibility(View.VISIBLE);
            if (!RegexUtils.isStringNullOrEmpty(list.get(position).getSendaddr())) {
                holder.order_adapter_item_fa_jian_address_tv.setVisibility(View.VISIBLE);
                holder.order_adapter_item_fa_jian_address_tv.setText(list.get(position).getSendaoi() + list.get(position).getSendhouse());
            } else {
                holder.order_adapter_item_fa_jian_address_tv.setVisibility(View.GONE);
            }

            // The person line needs both name and mobile. If either one is empty, the line is
            // hidden.
            if (!RegexUtils.isStringNullOrEmpty(list.get(position).getSendname()) && !RegexUtils.isStringNullOrEmpty(list.get(position).getSendmobile())) {
                holder.order_adapter_item_fa_jian_people_tv.setVisibility(View.VISIBLE);
                holder.order_adapter_item_fa_jian_people_tv.setText(list.get(position).getSendname() + " " + list.get(position).getSendmobile());
            } else {
                holder.order_adapter_item_fa_jian_people_tv.setVisibility(View.GONE);
            }

        }


        // A new listener replaces the one from this row's previous item on every bind. The
        // position reported on a tap is therefore the one this row was last bound with.
        holder.order_adapter_item_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(v, position);
            }
        });

        holder.order_adapter_item_type_text_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClickListener(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. An empty list gives zero rows.
        return list.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through OrderAdapter$ViewHolder_ViewBinding. The
     * fields are package-private so that class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_adapter_item_order_type_tv)
        TextView order_adapter_item_order_type_tv;
        @BindView(R.id.order_adapter_item_type_tv)
        TextView order_adapter_item_type_tv;
        @BindView(R.id.order_adapter_item_fa_jian_iv)
        ImageView order_adapter_item_fa_jian_iv;
        @BindView(R.id.order_adapter_item_fa_jian_address_tv)
        TextView order_adapter_item_fa_jian_address_tv;
        @BindView(R.id.order_adapter_item_fa_jian_people_tv)
        TextView order_adapter_item_fa_jian_people_tv;
        @BindView(R.id.order_adapter_item_shou_jian_iv)
        ImageView order_adapter_item_shou_jian_iv;
        @BindView(R.id.order_adapter_item_shou_jian_address_tv)
        TextView order_adapter_item_shou_jian_address_tv;
        @BindView(R.id.order_adapter_item_jian_people_tv)
        TextView order_adapter_item_jian_people_tv;
        @BindView(R.id.order_adapter_item_time_tv)
        TextView order_adapter_item_time_tv;
        @BindView(R.id.order_adapter_item_type_text_tv)
        TextView order_adapter_item_type_text_tv;
        @BindView(R.id.order_adapter_item_lv)
        LinearLayout order_adapter_item_lv;
        @BindView(R.id.order_adapter_item_fa_jian_lv)
        LinearLayout order_adapter_item_fa_jian_lv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
