/*
 * Lists coupons in a RecyclerView and marks the coupon whose sid matches the stored id string with
 * a red-stroked background. Every other coupon gets a white-stroked background. setId only
 * replaces the stored id, so rows already drawn keep their old background until they are bound
 * again. A tap on a row's container goes to the listener given by setOnClickListener, which must
 * be set before the first tap.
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
import com.evdavik.caocaoclient.bean.GetOrderCouponResponse;

import java.util.List;

public class OrderYouHuiQuanAdapter extends RecyclerView.Adapter<OrderYouHuiQuanAdapter.ViewHolder> {

    private Context mContext;
    private List<GetOrderCouponResponse.DataBean> list;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public OrderYouHuiQuanAdapter(List<GetOrderCouponResponse.DataBean> list, Context mContext, String id) {
        this.list = list;
        this.mContext = mContext;
        this.id = id;
    }

    public interface OnItemClickListener {
        void onClickListener(int position, View v);
    }

    private OnItemClickListener listener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.you_hui_quan_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // sid is turned into a string before comparing, so sid 12 matches id "12". A null id never
        // matches, so no row is highlighted.
        if (String.valueOf(list.get(position).getSid()).equals(id)) {
            holder.order_you_hui_quan_lv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectange_solid_white_stroke_red));
        } else {
            holder.order_you_hui_quan_lv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectange_solid_white_stroke_white));
        }

        // The amount gets a currency sign, the dates are joined with "-", and the threshold is
        // wrapped in fixed text. For example, money 5 with use_money 50 shows ¥5 and a
        // minimum-spend line for 50.
        holder.order_you_hui_quan_number_tv.setText("¥" + list.get(position).getMoney());
        holder.order_you_hui_quan_date_tv.setText("使用期限: " + list.get(position).getUse_start_date() + "-" + list.get(position).getUse_end_date());
        holder.order_you_hui_quan_money_tv.setText("满" + list.get(position).getUse_money() + "元使用");

        holder.order_you_hui_quan_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from this bind call, and the listener is called without a
                // null check.
                listener.onClickListener(position, v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_you_hui_quan_lv)
        LinearLayout order_you_hui_quan_lv;
        @BindView(R.id.order_you_hui_quan_number_tv)
        TextView order_you_hui_quan_number_tv;
        @BindView(R.id.order_you_hui_quan_date_tv)
        TextView order_you_hui_quan_date_tv;
        @BindView(R.id.order_you_hui_quan_money_tv)
        TextView order_you_hui_quan_money_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
