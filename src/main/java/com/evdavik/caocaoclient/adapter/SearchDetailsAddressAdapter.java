/*
 * Binds a list of map search results (PoiItem) to list rows, each showing a title and a location
 * line, and collapses any row whose district name equals its snippet. The adapter keeps the
 * caller's list by reference, so getCount and getView read whatever the list holds at call time.
 * Row views are recycled through a ViewHolder kept as the view tag.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evdavik.caocaoclient.R;

import java.util.List;

/**
 * 搜索到的地址列表适配器
 */

public class SearchDetailsAddressAdapter extends BaseAdapter {
    /**
     * Shared with the caller; every position passed to getView must be below its size.
     */
    private List<PoiItem> list;
    private LayoutInflater inflater;
    private Context mContext;

    public SearchDetailsAddressAdapter(List<PoiItem> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the PoiItem, so callers must read the item from
        // their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (null == convertView) {
            // Inflated with no parent, so the root layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.search_details_address_adapter_item_layout, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The views are looked up again on every call, even for a recycled row, so the holder
        // saves only the allocation and not the lookups.
        holder.search_details_address_adapter_item_details_name_tv = convertView.findViewById(R.id.search_details_address_adapter_item_details_name_tv);
        holder.search_details_address_adapter_item_loacation_tv = convertView.findViewById(R.id.search_details_address_adapter_item_loacation_tv);
        holder.search_details_address_adapter_item_show_address_rv = convertView.findViewById(R.id.search_details_address_adapter_item_show_address_rv);
        holder.search_details_address_adapter_item_line = convertView.findViewById(R.id.search_details_address_adapter_item_line);
        // 区域名与地址相同时隐藏该条目
        if (!list.get(i).getAdName().equals(list.get(i).getSnippet())) {
            holder.search_details_address_adapter_item_show_address_rv.setVisibility(View.VISIBLE);
            holder.search_details_address_adapter_item_line.setVisibility(View.VISIBLE);
            holder.search_details_address_adapter_item_details_name_tv.setText(list.get(i).getTitle());
            if (TextUtils.isEmpty(list.get(i).getSnippet())) {
                // With no snippet, the city name and district name are joined with no separator.
                holder.search_details_address_adapter_item_loacation_tv.setText(list.get(i).getCityName() + list.get(i).getAdName());
            } else {
                holder.search_details_address_adapter_item_loacation_tv.setText(list.get(i).getSnippet());
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden row and its divider take no space, though
            // the row still counts in getCount.
            holder.search_details_address_adapter_item_show_address_rv.setVisibility(View.GONE);
            holder.search_details_address_adapter_item_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView search_details_address_adapter_item_details_name_tv;
        TextView search_details_address_adapter_item_loacation_tv;
        View search_details_address_adapter_item_line;
        RelativeLayout search_details_address_adapter_item_show_address_rv;
    }
}
