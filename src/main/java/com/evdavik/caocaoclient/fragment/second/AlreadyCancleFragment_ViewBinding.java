/*
 * Fills the fragment's five bound view fields from the inflated layout by id and type, then sets
 * them back to null on unbind.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AlreadyCancleFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fields; null afterwards marks the bindings as cleared.
     */
    private AlreadyCancleFragment target;

    public AlreadyCancleFragment_ViewBinding(AlreadyCancleFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the field name in the message shows which one failed.
        target.already_cancle_smart = Utils.findRequiredViewAsType(source, R.id.already_cancle_smart, "field 'already_cancle_smart'", SmartRefreshLayout.class);
        target.already_cancle_lv = Utils.findRequiredViewAsType(source, R.id.already_cancle_lv, "field 'already_cancle_lv'", LinearLayout.class);
        target.already_cancle_top = Utils.findRequiredViewAsType(source, R.id.already_cancle_top, "field 'already_cancle_top'", ClassicsHeader.class);
        target.already_cancle_foot = Utils.findRequiredViewAsType(source, R.id.already_cancle_foot, "field 'already_cancle_foot'", ClassicsFooter.class);
        target.already_cancle_rec = Utils.findRequiredViewAsType(source, R.id.already_cancle_rec, "field 'already_cancle_rec'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlreadyCancleFragment target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.already_cancle_smart = null;
        target.already_cancle_lv = null;
        target.already_cancle_top = null;
        target.already_cancle_foot = null;
        target.already_cancle_rec = null;
    }
}
