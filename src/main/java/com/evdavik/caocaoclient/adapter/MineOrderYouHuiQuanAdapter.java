/*
 * Lists coupons in a RecyclerView, one row per GetCouponListResponse.DataBean, and the flag passed
 * at construction sets how the amount is coloured for the whole list. Each bound row shows the
 * amount, the validity period and the minimum spend, built from the coupon's fields.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.GetCouponListResponse;

import java.util.List;

public class MineOrderYouHuiQuanAdapter extends RecyclerView.Adapter<MineOrderYouHuiQuanAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<GetCouponListResponse.DataBean> list;
    /**
     * Expected to be "no" or "can"; it must be non-null because onBindViewHolder calls equals on
     * it, and any other value leaves the amount colour unchanged.
     */
    private String flag;//可用优惠券和不可用优惠券

    public MineOrderYouHuiQuanAdapter(List<GetCouponListResponse.DataBean> list, Context mContext, String flag) {
        this.list = list;
        this.mContext = mContext;
        this.flag = flag;
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_you_hui_quan_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // "no" greys the amount with color_999999 and "can" uses color_FD2266; the colour is
        // applied on every bind, so recycled rows take the list's colour again.
        if (flag.equals("no")) {
            //优惠券不能使用
            holder.mine_order_you_hui_quan_number_tv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (flag.equals("can")) {
            holder.mine_order_you_hui_quan_number_tv.setTextColor(mContext.getResources().getColor(R.color.color_FD2266));
        }
        // For a coupon with money 10, start date A, end date B and use_money 100, the row reads
        // "¥10", "使用期限: A-B" and "满100元使用".
        holder.mine_order_you_hui_quan_number_tv.setText("¥" + list.get(position).getMoney());
        holder.mine_order_you_hui_quan_date_tv.setText("使用期限: " + list.get(position).getUse_start_date() + "-" + list.get(position).getUse_end_date());
        holder.mine_order_you_hui_quan_money_tv.setText("满" + list.get(position).getUse_money() + "元使用");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_order_you_hui_quan_lv)
        LinearLayout mine_order_you_hui_quan_lv;
        @BindView(R.id.mine_order_you_hui_quan_number_tv)
        TextView mine_order_you_hui_quan_number_tv;
        @BindView(R.id.mine_order_you_hui_quan_date_tv)
        TextView mine_order_you_hui_quan_date_tv;
        @BindView(R.id.mine_order_you_hui_quan_money_tv)
        TextView mine_order_you_hui_quan_money_tv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
