/*
 * Links SelectAddressActivity to its layout. Sixteen view fields are filled by id, and five views
 * get a debounced listener that calls the activity's single OnClick, so that method must branch on
 * the view id. Two of the five, the details address EditText and the current address row, are also
 * fields; the other three are click-only. Every clicked view is held in a field of this class, so
 * that unbind() can detach its listener after clearing the sixteen fields; unbind() may run only
 * once.
 */
package com.evdavik.caocaoclient.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.view.SideLetterBar;

/**
 * Binds the city panel and the address search panel of SelectAddressActivity and routes the back
 * arrow, the current address row, the search box and the two panel switches to its OnClick.
 */
public class SelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(); null marks the bindings as cleared.
     */
    private SelectAddressActivity target;

    private View view7f0803a6;
    private View view7f080386;
    private View view7f080408;
    private View view7f0803af;
    private View view7f0803b7;

    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        // Bindings are resolved against the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are split so the untyped view can be stored below for unbind().
        // The description names both the field and OnClick, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.select_addres_input_details_address_et, "field 'select_addres_input_details_address_et' and method 'OnClick'");
        // castView throws IllegalStateException if the view found is not an EditText.
        target.select_addres_input_details_address_et = Utils.castView(view, R.id.select_addres_input_details_address_et, "field 'select_addres_input_details_address_et'", EditText.class);
        // Kept here as well as in the activity's field, because unbind() clears the activity's
        // fields before it removes the listeners.
        view7f0803a6 = view;
        // Debouncing drops a second tap that arrives while the first is still being dispatched,
        // so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // select_address_address_lv and select_address_lv are bound without a listener, so taps on
        // them do not reach OnClick through this class.
        target.select_address_address_lv = Utils.findRequiredViewAsType(source, R.id.select_address_address_lv, "field 'select_address_address_lv'", LinearLayout.class);
        target.select_address_lv = Utils.findRequiredViewAsType(source, R.id.select_address_lv, "field 'select_address_lv'", LinearLayout.class);
        target.select_address_already_select_tv = Utils.findRequiredViewAsType(source, R.id.select_address_already_select_tv, "field 'select_address_already_select_tv'", TextView.class);
        target.select_address_current_location_tv = Utils.findRequiredViewAsType(source, R.id.select_address_current_location_tv, "field 'select_address_current_location_tv'", TextView.class);
        // The field mListView does not match the layout id listview_all_city. A rename of either one
        // has to be matched here.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
        // The layout must declare side_letter_bar as SideLetterBar or a subclass; otherwise the
        // typed lookup throws at bind time.
        target.side_letter_bar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'side_letter_bar'", SideLetterBar.class);
        target.tv_letter_overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tv_letter_overlay'", TextView.class);
        // search_details_address_current_address_rv is both a field and a click target, so it
        // takes the same split lookup as the EditText above.
        view = Utils.findRequiredView(source, R.id.search_details_address_current_address_rv, "field 'search_details_address_current_address_rv' and method 'OnClick'");
        target.search_details_address_current_address_rv = Utils.castView(view, R.id.search_details_address_current_address_rv, "field 'search_details_address_current_address_rv'", RelativeLayout.class);
        view7f080386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The remaining search-panel views are fields only: the text views, the two result
        // containers and search_details_address_lv get no listener here.
        target.search_details_address_current_location_tv = Utils.findRequiredViewAsType(source, R.id.search_details_address_current_location_tv, "field 'search_details_address_current_location_tv'", TextView.class);
        target.search_details_address_current_address_tv = Utils.findRequiredViewAsType(source, R.id.search_details_address_current_address_tv, "field 'search_details_address_current_address_tv'", TextView.class);
        target.search_details_address_no_contains_search_result_rv = Utils.findRequiredViewAsType(source, R.id.search_details_address_no_contains_search_result_rv, "field 'search_details_address_no_contains_search_result_rv'", RelativeLayout.class);
        target.search_details_address_contains_search_result_lv = Utils.findRequiredViewAsType(source, R.id.search_details_address_contains_search_result_lv, "field 'search_details_address_contains_search_result_lv'", LinearLayout.class);
        target.search_details_address_lv = Utils.findRequiredViewAsType(source, R.id.search_details_address_lv, "field 'search_details_address_lv'", ListView.class);
        target.search_details_address_state_tv = Utils.findRequiredViewAsType(source, R.id.search_details_address_state_tv, "field 'search_details_address_state_tv'", TextView.class);
        // Bound as a plain View, so the layout may use any view type for
        // search_details_address_state_line.
        target.search_details_address_state_line = Utils.findRequiredView(source, R.id.search_details_address_state_line, "field 'search_details_address_state_line'");
        // These views only get a click handler and have no field on the target; each one is kept
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // select_address_city_lv and select_address_select_details_address_lv share OnClick with
        // every other clickable view, so OnClick has to tell them apart by id.
        view = Utils.findRequiredView(source, R.id.select_address_city_lv, "method 'OnClick'");
        view7f0803af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_address_select_details_address_lv, "method 'OnClick'");
        view7f0803b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAddressActivity target = this.target;
        // The first unbind() set target to null, so a second one throws here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is reset, so the activity stops holding views after unbinding; code that
        // reads them later gets null.
        target.select_addres_input_details_address_et = null;
        target.select_address_address_lv = null;
        target.select_address_lv = null;
        target.select_address_already_select_tv = null;
        target.select_address_current_location_tv = null;
        target.mListView = null;
        target.side_letter_bar = null;
        target.tv_letter_overlay = null;
        target.search_details_address_current_address_rv = null;
        target.search_details_address_current_location_tv = null;
        target.search_details_address_current_address_tv = null;
        target.search_details_address_no_contains_search_result_rv = null;
        target.search_details_address_contains_search_result_lv = null;
        target.search_details_address_lv = null;
        target.search_details_address_state_tv = null;
        target.search_details_address_state_line = null;

        // Detaching each listener removes the anonymous listener that refers to the activity; the
        // stored view reference is then cleared.
        view7f0803a6.setOnClickListener(null);
        view7f0803a6 = null;
        view7f080386.setOnClickListener(null);
        view7f080386 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f0803af.setOnClickListener(null);
        view7f0803af = null;
        view7f0803b7.setOnClickListener(null);
        view7f0803b7 = null;
    }
}
