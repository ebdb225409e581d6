/*
 * Shows member news messages in a RecyclerView, one row per GetMemberNewsInfoResponse.DataBean in
 * the list it is given. onCreateViewHolder inflates a row, and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder writes the title, creation date and content and shows the
 * circle view only for entries whose reads value is 0. It passes row taps, with the position, to
 * the OnClickListener set by setClickListener.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.GetMemberNewsInfoResponse;

import java.util.List;

public class MessageNotifyAdapter extends RecyclerView.Adapter<MessageNotifyAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference, so changes made by the caller appear after the usual RecyclerView notify
     * calls; it must be non-null because getItemCount reads its size.
     */
    private List<GetMemberNewsInfoResponse.DataBean> list;
    private OnClickListener listener;

    public MessageNotifyAdapter(List<GetMemberNewsInfoResponse.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the parent,
        // while RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.message_notify_adapter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.message_notify_adapter_item_title_tv.setText(this.list.get(position).getTitle());
        holder.message_notify_adapter_item_time_tv.setText(this.list.get(position).getCreateDate());
        holder.message_notify_adapter_item_content_tv.setText(this.list.get(position).getContent());
        holder.message_notify_adapter_item_content_tv.setText(this.list.get(position).getContent());
        //已读未读
        if (this.list.get(position).getReads() == 0) {
            //未读
            holder.message_notify_adapter_item_circle_view.setVisibility(View.VISIBLE);
        } else {
            //已读
            holder.message_notify_adapter_item_circle_view.setVisibility(View.GONE);
        }
        // The position is captured when the row is bound, so it is the index at bind time;
        // setClickListener must have been called before any tap, since listener is used without a
        // check.
        holder.message_notify_adapter_item_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(v, position);
            }
        });
        holder.message_notify_adapter_item_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its annotated fields are
     * filled by MessageNotifyAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_notify_adapter_item_rv)
        RelativeLayout message_notify_adapter_item_rv;
        @BindView(R.id.message_notify_adapter_item_circle_view)
        View message_notify_adapter_item_circle_view;
        @BindView(R.id.message_notify_adapter_item_title_tv)
        TextView message_notify_adapter_item_title_tv;
        @BindView(R.id.message_notify_adapter_item_time_tv)
        TextView message_notify_adapter_item_time_tv;
        @BindView(R.id.message_notify_adapter_item_content_tv)
        TextView message_notify_adapter_item_content_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        public void setOnItemClickListener(View v, int position);
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
