/*
 * Fills a list widget with address rows from a list of GetAddressListBean, where positions 0, 1
 * and 2 are fixed slots labelled "家", "公司" and "店铺" and every later position is an ordinary entry
 * with an edit icon. getView reuses or inflates a row and decides per position whether the row
 * container, the label and the edit icon show. It then writes the address and the name with the
 * mobile number. Taps on the edit icon reach the OnClickListener given to setOnClickListener,
 * together with the row position.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.util.List;

public class HomeChangYongDiZhiAdapter extends BaseAdapter {
    /**
     * Held by reference and must be non-null; index i is drawn as row i, so the first three
     * entries always fill the labelled slots.
     */
    private List<GetAddressListBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    private OnClickListener listener;

    public HomeChangYongDiZhiAdapter(List<GetAddressListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size() ;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder becomes the row view's tag on first inflation, so a recycled convertView
        // hands back the same holder object.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_chang_yong_di_zhi_item_layout, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every call, not only after inflation, so the holder fields always
        // come from the row view now being bound.
        viewHolder.home_chang_yong_di_zhi_item_address_tv = convertView.findViewById(R.id.home_chang_yong_di_zhi_item_address_tv);
        viewHolder.home_chang_yong_di_zhi_item_people_tv = convertView.findViewById(R.id.home_chang_yong_di_zhi_item_people_tv);
        viewHolder.home_chang_yong_di_zhi_item_edit_iv = convertView.findViewById(R.id.home_chang_yong_di_zhi_item_edit_iv);
        viewHolder.home_chang_yong_di_zhi_item_type_tv = convertView.findViewById(R.id.home_chang_yong_di_zhi_item_type_tv);
        viewHolder.home_chang_yong_di_zhi_item_rv = convertView.findViewById(R.id.home_chang_yong_di_zhi_item_rv);
        // A slot row is hidden when any of addr, addraoi or addrHouse is null or empty. For
        // example, position 1 with an empty addrHouse is hidden, while position 1 with all three
        // set is shown labelled "公司" and without the edit icon.
        if (position == 0) {
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddr())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddrHouse())) {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.GONE);
            } else {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setText("家");
                viewHolder.home_chang_yong_di_zhi_item_edit_iv.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddr())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddrHouse())) {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.GONE);
            } else {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setText("公司");
                viewHolder.home_chang_yong_di_zhi_item_edit_iv.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddr())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())
                    || RegexUtils.isStringNullOrEmpty(list.get(position).getAddrHouse())) {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.GONE);
            } else {
                viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setVisibility(View.VISIBLE);
                viewHolder.home_chang_yong_di_zhi_item_type_tv.setText("店铺");
                viewHolder.home_chang_yong_di_zhi_item_edit_iv.setVisibility(View.GONE);
            }
        } else {
            // From position 3 onward the container always shows, the type label is hidden and the
            // edit icon is offered instead.
            viewHolder.home_chang_yong_di_zhi_item_rv.setVisibility(View.VISIBLE);
            viewHolder.home_chang_yong_di_zhi_item_type_tv.setVisibility(View.GONE);
            viewHolder.home_chang_yong_di_zhi_item_edit_iv.setVisibility(View.VISIBLE);
        }
        // Any exception while building or setting the text is printed and swallowed, so getView
        // still attaches the click handler and returns the row.
        try {
            // The shown address joins addraoi and addrHouse; anything over 20 characters is cut to
            // its first 20 and gets "...", so a 25-character address displays as 23 characters,
            // while exactly 20 is kept whole.
            String address = list.get(position).getAddraoi() + list.get(position).getAddrHouse();
            String addressNew = "";
            if (address.length() > 20) {
                addressNew = address.substring(0, 20) + "...";
            } else {
                addressNew = address;
            }
            viewHolder.home_chang_yong_di_zhi_item_address_tv.setText(addressNew);
            viewHolder.home_chang_yong_di_zhi_item_people_tv.setText(list.get(position).getName() + " " + list.get(position).getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new handler is set on each bind, so the captured position matches the row now shown;
        // setOnClickListener must have been called before the icon is tapped, since listener is
        // used without a check.
        viewHolder.home_chang_yong_di_zhi_item_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnAddressClickListener(v, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView home_chang_yong_di_zhi_item_address_tv;
        TextView home_chang_yong_di_zhi_item_people_tv;
        ImageView home_chang_yong_di_zhi_item_edit_iv;
        TextView home_chang_yong_di_zhi_item_type_tv;
        RelativeLayout home_chang_yong_di_zhi_item_rv;
    }

    public interface OnClickListener {
        public void OnAddressClickListener(View v, int position);
    }
}
