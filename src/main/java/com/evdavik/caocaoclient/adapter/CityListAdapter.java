/*
 * Backs a ListView of cities in which each row shows a name and, where its first pinyin letter
 * differs from the row above, a letter heading. setData stores the list, creates the inflater,
 * builds a map from each first letter to the position where its run starts, and then refreshes.
 * getLetterPosition reads that map so a caller can jump to a letter. Tapping a name passes it to
 * the listener if one is set.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.bean.City;
import com.evdavik.caocaoclient.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mCities;
    private LayoutInflater inflater;
    private HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
    private CityListAdapter.OnCityClickListener onCityClickListener;

    /**
     * cities must be non-null. A letter that starts two separate runs maps to the later start,
     * because put overwrites. E.g. if getFirstLetter gives a, a, b for three cities, the map holds
     * a→0 and b→2.
     */
    public void setData(List<City> cities) {
        mCities = cities;
        // The inflater is only created here, so rows need setData to have run. Until then getCount
        // returns 0, which keeps getView from being called.
        inflater = LayoutInflater.from(mContext);
        int cityNumber = cities.size();

        letterIndexes = new HashMap<String, Integer>();
        for (int i = 0; i < cityNumber; i++) {
            String currentStr = PinyinUtils.getFirstLetter(cities.get(i).getPinyin());
            String previousStr = (i - 1) >= 0 ? PinyinUtils.getFirstLetter(cities.get(i - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentStr, previousStr)) {
                letterIndexes.put(currentStr, i);
            }
        }
        notifyDataSetChanged();
    }

    public CityListAdapter(Context context) {
        mContext = context;
    }

    public int getLetterPosition(String letter) {
        Integer index = letterIndexes.get(letter);
        // -1 when no run starts with that letter or setData has not run.
        return index == null ? -1 : index;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);

            holder = new CityViewHolder();
            holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (CityListAdapter.CityViewHolder) convertView.getTag();
        }

        final String city = mCities.get(position).getName();

        holder.name.setText(city);

        String currentStr = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
        String previousStr = (position - 1) >= 0 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";

        // Uses the same comparison as setData, so headings appear at run starts, the positions
        // setData records.
        if (!TextUtils.equals(currentStr, previousStr)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(currentStr);

        } else {
            holder.letter.setVisibility(View.GONE);
        }

        // A fresh listener on each bind makes a recycled row report its current city; the null
        // check allows running without a listener.
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) onCityClickListener.onCityClick(city);
            }
        });

        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }
}
