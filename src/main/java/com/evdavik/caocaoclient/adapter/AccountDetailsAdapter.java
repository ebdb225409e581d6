/*
 * Shows balance-change records in a RecyclerView, one row per record with its date, a source label
 * and a signed amount. onCreateViewHolder inflates the row layout, and the holder constructor has
 * ButterKnife fill its three TextViews. onBindViewHolder then turns the record's change type into
 * a label and an amount prefix. The list is held by reference, so its current size and contents
 * drive every count and bind.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.RechargeGetRecordResponse;

import java.util.List;

public class AccountDetailsAdapter extends RecyclerView.Adapter<AccountDetailsAdapter.ViewHolder> {

    /**
     * Not copied: later changes the caller makes to this list show up in getItemCount and the next
     * bind.
     */
    private List<RechargeGetRecordResponse.DataBean> list;
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;

    public AccountDetailsAdapter(List<RechargeGetRecordResponse.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Passing parent with attachToRoot false applies the row's XML layout params while leaving
        // attachment to the RecyclerView.
        view = LayoutInflater.from(mContext).inflate(R.layout.account_details_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.account_details_item_time_tv.setText(list.get(position).getCreate_date());
        // Visibility is reset on every bind because holders are recycled and may carry state from
        // an earlier row.
        holder.account_details_item_chong_zhi_source_tv.setVisibility(View.VISIBLE);
        holder.account_details_item_chong_zhi_jin_e_tv.setVisibility(View.VISIBLE);
        // Types 1 to 3 and 7 to 12 prefix the amount with "+", types 4 to 6 show it unprefixed,
        // and 13 and 14 prefix it with "-". For example, if the value renders as "20", type 1
        // shows "+20" and type 13 shows "-20". A type outside 1 to 14 matches no branch, so the
        // label and amount keep whatever text the recycled holder already had.
        if (list.get(position).getChange_type() == 1) {
            holder.account_details_item_chong_zhi_source_tv.setText("充值");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 2) {
            holder.account_details_item_chong_zhi_source_tv.setText("充值送");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 3) {
            holder.account_details_item_chong_zhi_source_tv.setText("推荐奖励");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 4) {
            // Order payments (4 to 6) print the value exactly as String.valueOf gives it, so any
            // minus sign comes from the stored value itself.
            holder.account_details_item_chong_zhi_source_tv.setText("订单支出（余额）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText(String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 5) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单支出（微信）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText(String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 6) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单支出（支付宝）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText(String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 7) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单退款（余额）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 8) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单退款（微信）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 9) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单退款（支付宝）");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 10) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单打赏(微信)");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 11) {
            holder.account_details_item_chong_zhi_source_tv.setText("订单打赏(支付宝)");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 12) {
            holder.account_details_item_chong_zhi_source_tv.setText("总后台操作余额充值(余额)");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("+" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 13) {
            // Types 13 and 14 add a literal "-". A value that is already negative would therefore
            // show as "--" followed by its digits.
            holder.account_details_item_chong_zhi_source_tv.setText("总后台操作余额扣减(余额)");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("-" + String.valueOf(list.get(position).getChange_value()));
        } else if (list.get(position).getChange_type() == 14) {
            holder.account_details_item_chong_zhi_source_tv.setText("总后台操作余额清零(余额)");
            holder.account_details_item_chong_zhi_jin_e_tv.setText("-" + String.valueOf(list.get(position).getChange_value()));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return list.size();
    }

    /**
     * These fields are package-private so the companion binding class can assign and clear them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_details_item_time_tv)
        TextView account_details_item_time_tv;
        @BindView(R.id.account_details_item_chong_zhi_source_tv)
        TextView account_details_item_chong_zhi_source_tv;
        @BindView(R.id.account_details_item_chong_zhi_jin_e_tv)
        TextView account_details_item_chong_zhi_jin_e_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // This finds the binding class for this holder and sets the three fields before
            // onCreateViewHolder returns the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
