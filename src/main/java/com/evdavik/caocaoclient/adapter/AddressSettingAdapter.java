/*
 * Adapter for a RecyclerView of saved addresses in which the first three rows use their own
 * layouts and every later row uses a shared one. getItemViewType picks a type from the position
 * alone, and onCreateViewHolder inflates the layout for that type. onBindViewHolder chooses its
 * branch by holder class and fills address and contact text from the list entry at the same
 * position. Each row's edit icon reports a tap to the listener, with the position and a key naming
 * the row kind. The list is kept by reference, so later changes by the caller are read on the next
 * bind.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;

import java.util.List;

public class AddressSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids compared with ==, so only their distinctness matters. TYPE_HEADER_CHANG_YONG
     * is never tested in onCreateViewHolder, which sends it to the final else.
     */
    private int TYPE_HEADER_JIA = 1001;
    private int TYPE_HEADER_GONG_SI = 1002;
    private int TYPE_HEADER_DIAN_PU = 1003;
    private int TYPE_HEADER_CHANG_YONG = 1004;
    private LayoutInflater inflater;
    /**
     * Indexed by adapter position: entries 0, 1 and 2 feed the three header rows. A list of two
     * entries therefore shows only the first two headers.
     */
    private List<GetAddressListBean> list;
    private Context mContext;
    /**
     * Null until setClickListener runs. The click handlers call it without a check, so it must be
     * set before an edit icon can be tapped.
     */
    private OnClickListener listener;

    public AddressSettingAdapter(List<GetAddressListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        // Made once from the given context and reused for every row.
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Checks the three header types in order. Any other value, such as TYPE_HEADER_CHANG_YONG
        // for position 3 and above, gets the shared row layout. Passing viewGroup with
        // attachToRoot false gives the row the parent's layout params but leaves attaching it to
        // the RecyclerView.
        if (viewType == TYPE_HEADER_JIA) {
            View headerView = inflater.inflate(R.layout.address_setting_adapter_item_jia_layout, viewGroup, false);
            return new HeaderJiaHolder(headerView);
        } else if (viewType == TYPE_HEADER_GONG_SI) {
            View headerView = inflater.inflate(R.layout.address_setting_adapter_item_gong_si_layout, viewGroup, false);
            return new HeaderGongSiHolder(headerView);
        } else if (viewType == TYPE_HEADER_DIAN_PU) {
            View headerView = inflater.inflate(R.layout.address_setting_adapter_item_dian_pu_layout, viewGroup, false);
            return new HeaderDianPuHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.address_setting_adapter_item_layout, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Branches by holder class, which matches the position because getItemViewType and
        // onCreateViewHolder map one to the other.
        if (viewHolder instanceof HeaderJiaHolder) {
            // Each header type occurs at one position only, so a header holder is only ever
            // rebound to the same entry, and an empty field leaves the text as it was. The address
            // is addraoi followed directly by addrHouse, e.g. "Park Lane" and "12" give "Park
            // Lane12".
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())) {
            } else {
                ((HeaderJiaHolder) viewHolder).address_setting_adapter_item_top_jia_address_tv.setText(list.get(position).getAddraoi() + list.get(position).getAddrHouse());
            }

            // Only mobile is checked here. A null name is left out before the mobile.
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getMobile())) {
            } else {
                ((HeaderJiaHolder) viewHolder).address_setting_adapter_item_top_jia_people_tv.setText(StringUtil.getString(list.get(position).getName()) + " " + list.get(position).getMobile());
            }

            ((HeaderJiaHolder) viewHolder).address_setting_adapter_item_top_jia_edit_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler captures the position of this bind; key "jia" marks the first
                    // header.
                    listener.setOnItemClickListener(view, position, "jia");
                }
            });
        } else if (viewHolder instanceof HeaderGongSiHolder) {
            // Same fill rules as the first header; a tap reports key "gong_si".
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())) {
            } else {
                ((HeaderGongSiHolder) viewHolder).address_setting_adapter_item_top_gong_si_address_tv.setText(list.get(position).getAddraoi() + list.get(position).getAddrHouse());
            }

            if (RegexUtils.isStringNullOrEmpty(list.get(position).getMobile())) {
            } else {
                ((HeaderGongSiHolder) viewHolder).address_setting_adapter_item_top_gong_si_people_tv.setText(StringUtil.getString(list.get(position).getName()) + " " + list.get(position).getMobile());
            }

            ((HeaderGongSiHolder) viewHolder).address_setting_adapter_item_top_gong_si_edit_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setOnItemClickListener(view, position, "gong_si");
                }
            });
        } else if (viewHolder instanceof HeaderDianPuHolder) {
            // Same fill rules as the other headers; a tap reports key "dian_pu".
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())) {
            } else {
                ((HeaderDianPuHolder) viewHolder).address_setting_adapter_item_top_dian_pu_address_tv.setText(list.get(position).getAddraoi() + list.get(position).getAddrHouse());
            }

            if (RegexUtils.isStringNullOrEmpty(list.get(position).getMobile())) {
            } else {
                ((HeaderDianPuHolder) viewHolder).address_setting_adapter_item_top_dian_pu_people_tv.setText(StringUtil.getString(list.get(position).getName()) + " " + list.get(position).getMobile());
            }

            ((HeaderDianPuHolder) viewHolder).address_setting_adapter_item_top_dian_pu_edit_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setOnItemClickListener(view, position, "dian_pu");
                }
            });
        } else if (viewHolder instanceof ViewHolder) {
            // A recycled holder may show another entry, so an empty field clears its text.
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getAddraoi())) {
                ((ViewHolder) viewHolder).address_setting_adapter_item_address_tv.setText("");
            } else {
                ((ViewHolder) viewHolder).address_setting_adapter_item_address_tv.setText(list.get(position).getAddraoi() + list.get(position).getAddrHouse());
            }

            // Contact text is the name, a space, then the mobile. A row with a name but no mobile
            // still gets cleared text.
            if (RegexUtils.isStringNullOrEmpty(list.get(position).getMobile())) {
                ((ViewHolder) viewHolder).address_setting_adapter_item_people_tv.setText("");
            } else {
                ((ViewHolder) viewHolder).address_setting_adapter_item_people_tv.setText(StringUtil.getString(list.get(position).getName()) + " " + list.get(position).getMobile());
            }

            ((ViewHolder) viewHolder).address_setting_adapter_item_edit_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row from position 3 on reports key "chang_yong", so the listener tells
                    // these apart only by position.
                    listener.setOnItemClickListener(view, position, "chang_yong");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Headers are not extra rows but the first three entries, so the count is just the list
        // size.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone: 0, 1 and 2 get the three header types, and any other
        // position, e.g. 5, gets TYPE_HEADER_CHANG_YONG.
        if (position == 0) {
            return TYPE_HEADER_JIA;
        } else if (position == 1) {
            return TYPE_HEADER_GONG_SI;
        } else if (position == 2) {
            return TYPE_HEADER_DIAN_PU;
        } else {
            return TYPE_HEADER_CHANG_YONG;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_setting_adapter_item_address_tv)
        TextView address_setting_adapter_item_address_tv;  //地址
        @BindView(R.id.address_setting_adapter_item_people_tv)
        TextView address_setting_adapter_item_people_tv;  //联系人
        @BindView(R.id.address_setting_adapter_item_edit_iv)
        ImageView address_setting_adapter_item_edit_iv;  //编辑框

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 0; its fields are filled by ButterKnife.bind the same way as in
     * ViewHolder.
     */
    public class HeaderJiaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_setting_adapter_item_top_jia_address_tv)
        TextView address_setting_adapter_item_top_jia_address_tv;  //地址
        @BindView(R.id.address_setting_adapter_item_top_jia_people_tv)
        TextView address_setting_adapter_item_top_jia_people_tv;  //联系人
        @BindView(R.id.address_setting_adapter_item_top_jia_edit_iv)
        ImageView address_setting_adapter_item_top_jia_edit_iv;  //编辑框

        public HeaderJiaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 1, bound through ButterKnife in its constructor.
     */
    public class HeaderGongSiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_setting_adapter_item_top_gong_si_address_tv)
        TextView address_setting_adapter_item_top_gong_si_address_tv;  //地址
        @BindView(R.id.address_setting_adapter_item_top_gong_si_people_tv)
        TextView address_setting_adapter_item_top_gong_si_people_tv;  //联系人
        @BindView(R.id.address_setting_adapter_item_top_gong_si_edit_iv)
        ImageView address_setting_adapter_item_top_gong_si_edit_iv;  //编辑框

        public HeaderGongSiHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 2, bound through ButterKnife in its constructor.
     */
    public class HeaderDianPuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_setting_adapter_item_top_dian_pu_address_tv)
        TextView address_setting_adapter_item_top_dian_pu_address_tv;  //地址
        @BindView(R.id.address_setting_adapter_item_top_dian_pu_people_tv)
        TextView address_setting_adapter_item_top_dian_pu_people_tv;  //联系人
        @BindView(R.id.address_setting_adapter_item_top_dian_pu_edit_iv)
        ImageView address_setting_adapter_item_top_dian_pu_edit_iv;  //编辑框

        public HeaderDianPuHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be called after rows are bound, since the handlers read this field when tapped, not when
     * bound.
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * key is one of "jia", "gong_si", "dian_pu" or "chang_yong", as passed by
         * onBindViewHolder.
         */
        public void setOnItemClickListener(View view, int position, String key);
    }
}
