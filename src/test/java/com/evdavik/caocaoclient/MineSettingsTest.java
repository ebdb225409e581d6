/*
 * Drives the mine tab's saved-address list and the settings screen under Robolectric, using the
 * helpers and `server` object inherited from AppTestBase. The address test chains three helpers.
 * `form` takes the intent the list screen started and builds that activity, `fill` types the
 * fields and answers the place search with a result, and `save` pauses the list, taps save, waits
 * for the form to finish and resumes the list. Rows are then read back by position through `text`.
 * Other tests cover cache clearing, log-out, a recycled adapter row and the version check, which
 * changes server state and resets it in `finally`.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.address.AddressSettingActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.mine.XiTongSheZhiActivity;
import com.evdavik.caocaoclient.adapter.AddressSettingAdapter;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine tab (issue 12): saved addresses, and the settings screen's cache clearing and log-out,
 * through the real screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest extends AppTestBase {

    @Test
    public void addedAddressShowsInTheListAndEditsReadBack() {
        // A newly signed-up member is expected to have only the three fixed rows, which the wait
        // below relies on.
        signUp(newPhone());
        ActivityController<AddressSettingActivity> controller = Robolectric.buildActivity(AddressSettingActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.address_setting_rec);
        // Both the adapter count and the laid-out child count must reach 3, because `text` reads
        // children by index and an adapter count alone can be right before any row is attached.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3, 10000);   // home, company, shop: empty

        // home: added through its row, then edited while it is the only saved address
        click(rows.getChildAt(0).findViewById(R.id.address_setting_adapter_item_top_jia_edit_iv));
        // `form` consumes the queued start intent, so each click that opens the form must be
        // followed by exactly one `form` call before anything else starts an activity.
        GoodsAddressActivity form = form(controller.get());
        // The place arrives as the search screen's result, not as typed text. The address row
        // shows the place name followed by the house number, for example the place name with "3幢"
        // appended, as asserted just below.
        fill(form, "李雷", "13912345678", "3幢", new StartAddressBean("西湖文化广场", "中山北路552号", "30.277090", "120.164100"));
        save(controller, form);
        // The people line is the name and the phone joined by one space.
        waitFor(() -> text(rows, 0, R.id.address_setting_adapter_item_top_jia_people_tv).equals("李雷 13912345678"), 10000);
        assertEquals("西湖文化广场3幢", text(rows, 0, R.id.address_setting_adapter_item_top_jia_address_tv));

        click(rows.getChildAt(0).findViewById(R.id.address_setting_adapter_item_top_jia_edit_iv));
        form = form(controller.get());
        // `form` is reassigned later, so an effectively final copy is needed for the lambda to
        // capture.
        GoodsAddressActivity home = form;
        // The edit form fills its fields after it is built, so the test waits for the name before
        // checking the place or overwriting the name.
        waitFor(() -> "李雷".contentEquals(((EditText) home.findViewById(R.id.goods_address_xing_ming_et)).getText()), 10000);
        assertEquals("西湖文化广场", ((TextView) form.findViewById(R.id.goods_address_sou_suo_di_zhi_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.goods_address_xing_ming_et)).setText("韩梅梅");
        save(controller, form);
        waitFor(() -> text(rows, 0, R.id.address_setting_adapter_item_top_jia_people_tv).equals("韩梅梅 13912345678"), 10000);
        // The count stays at 3 because editing the home row replaces its contents instead of
        // adding a row.
        assertEquals(3, rows.getAdapter().getItemCount());

        // a common address: added below the three rows, then edited
        click(controller.get().findViewById(R.id.address_setting_add_tv));
        // The add button opens the form without a fixed row, so the saved address becomes a common
        // one and lands at index 3, after the three fixed rows.
        form = form(controller.get());
        // The house number is empty here, so the address line is just the place name, as asserted
        // two lines on.
        fill(form, "王五", "13787654321", "", new StartAddressBean("浙江大学玉泉校区", "浙大路38号", "30.264300", "120.123000"));
        save(controller, form);
        // The child count and the text are checked together because the fourth row only exists as
        // a view once the reload has been laid out.
        waitFor(() -> rows.getChildCount() == 4 && text(rows, 3, R.id.address_setting_adapter_item_people_tv).equals("王五 13787654321"), 10000);
        assertEquals("浙江大学玉泉校区", text(rows, 3, R.id.address_setting_adapter_item_address_tv));

        // Common rows use their own edit icon id, which differs from the fixed rows' icon.
        click(rows.getChildAt(3).findViewById(R.id.address_setting_adapter_item_edit_iv));
        form = form(controller.get());
        // This is the same effectively final copy as `home`, made for the phone-number wait below.
        GoodsAddressActivity common = form;
        // Only the phone changes, so the people line below goes from the old number to the new one
        // while the name stays the same.
        waitFor(() -> "13787654321".contentEquals(((EditText) common.findViewById(R.id.goods_address_lian_xi_et)).getText()), 10000);
        ((EditText) form.findViewById(R.id.goods_address_lian_xi_et)).setText("13711112222");
        save(controller, form);
        waitFor(() -> text(rows, 3, R.id.address_setting_adapter_item_people_tv).equals("王五 13711112222"), 10000);
        // After the edit there are still four items, so saving an existing common address does not
        // append a duplicate.
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws IOException {
        // The file is created before the screen is built, so the size label computed at setup
        // already counts it.
        File cached = new File(App.getInstance().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 bytes is 3 × 1024, which the assertion below expects to be shown as "3.00KB".
            out.write(new byte[3072]);
        }
        XiTongSheZhiActivity screen = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
        TextView size = screen.findViewById(R.id.mine_xi_tong_clear_cache_tv);
        assertEquals("3.00KB", size.getText().toString());

        // Tapping the clear-cache row only opens a confirmation dialog; nothing is deleted until
        // the dialog is confirmed.
        click(screen.findViewById(R.id.mine_xi_tong_clear_cache_rv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除所有缓存", ((TextView) dialog.findViewById(R.id.xi_tong_setting_dialog_message_tv)).getText().toString());
        // Cancel must leave both the file and the label untouched.
        click(dialog.findViewById(R.id.xi_tong_setting_dialog_cancle_tv));
        assertTrue(cached.exists());
        assertEquals("3.00KB", size.getText().toString());

        click(screen.findViewById(R.id.mine_xi_tong_clear_cache_rv));
        // Confirming deletes the file. The label then reads "0K", a different format from the one
        // used for a nonzero size.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xi_tong_setting_dialog_confirm_tv));
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
        // `getLatestDialog` still returns the closed dialog, so `isShowing` being false shows that
        // it was dismissed after confirming.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutClearsTheLoginState() {
        // The member id is kept for the server call made with the old token at the end.
        int member = signUp(newPhone());
        // The token is captured before log-out, because afterwards the app's stored token is
        // empty.
        String token = App.getInstance().getAccessToken();
        XiTongSheZhiActivity screen = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
        click(screen.findViewById(R.id.mine_xi_tong_out_of_login_rv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登陆?", ((TextView) dialog.findViewById(R.id.xi_tong_setting_dialog_message_tv)).getText().toString());
        click(dialog.findViewById(R.id.xi_tong_setting_dialog_confirm_tv));
        // The screen finishes once log-out has completed, so the checks below wait on that rather
        // than on a fixed delay.
        waitFor(screen::isFinishing, 10000);

        assertFalse(App.getInstance().getLoginStatus());
        assertTrue(TextUtils.isEmpty(App.getInstance().getAccessToken()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // the server no longer takes the old token
        assertEquals("40008", await(App.getInstance().rsApiWrapper.getUserInfo("user/GetUserInfo", token, String.valueOf(member))).code);
    }

    @Test
    public void commonRowBoundAgainShowsOnlyItsOwnAddressAndContact() {
        // The list is built by hand without the server. The first three entries differ only in
        // their second argument (1, 2, 3); they are followed by a filled entry with id 7 and a
        // blank one with id 8.
        List<GetAddressListBean> entries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {   // home, company, shop: empty
            entries.add(new GetAddressListBean(0, i + 1, 0, "先生", "", "", "", "", "", "", "", "", ""));
        }
        entries.add(new GetAddressListBean(7, 0, 0, "先生", "王五", "13787654321", "浙大路38号", "330106", "西湖街道", "浙江大学玉泉校区", "", "120.123", "30.2643"));
        entries.add(new GetAddressListBean(8, 0, 0, "先生", "", "", "", "", "", "", "", "", ""));
        AddressSettingAdapter adapter = new AddressSettingAdapter(entries, App.getInstance());
        // The holder is created with the view type of position 3, so it has the common row's
        // layout that position 4 also uses. `bindViewHolder` is called instead of
        // `onBindViewHolder` so that RecyclerView's own binding steps run as they would in a list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(App.getInstance()), adapter.getItemViewType(3));
        adapter.bindViewHolder(row, 3);
        assertEquals("王五 13787654321", ((TextView) row.itemView.findViewById(R.id.address_setting_adapter_item_people_tv)).getText().toString());

        // Binding position 4, whose fields are blank, must overwrite the texts left from position
        // 3; if binding skipped empty values, the earlier name and phone would still show.
        adapter.bindViewHolder(row, 4);   // the same holder, recycled for the next entry
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.address_setting_adapter_item_address_tv)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.address_setting_adapter_item_people_tv)).getText().toString());
    }

    /** Opens the address form that the list screen started. */
    private static GoodsAddressActivity form(Activity list) {
        // `getNextStartedActivity` removes the intent from the queue, and the class check makes
        // sure no other start was picked up by mistake.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsAddressActivity.class.getName(), intent.getComponent().getClassName());
        // The form is built from that same intent, so it sees the extras the list put on it.
        return Robolectric.buildActivity(GoodsAddressActivity.class, intent).setup().get();
    }

    /** Types name, phone and house number, and takes the place the address search screen hands back. */
    private static void fill(GoodsAddressActivity form, String name, String phone, String house, StartAddressBean place) {
        ((EditText) form.findViewById(R.id.goods_address_xing_ming_et)).setText(name);
        ((EditText) form.findViewById(R.id.goods_address_lian_xi_et)).setText(phone);
        ((EditText) form.findViewById(R.id.goods_address_xiang_xi_di_zhi_et)).setText(house);
        // The address icon starts the search screen. Its queued intent is answered with
        // `RESULT_OK` and an "address" extra, and passing that intent back lets the shadow match
        // the request code the form used.
        click(form.findViewById(R.id.goods_address_di_zhi_icon_rv));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("address", place));
    }

    /** Saves the form, waits until it closes and lets the list screen come back to the front. */
    private static void save(ActivityController<AddressSettingActivity> list, GoodsAddressActivity form) {
        // The list is paused before saving so that the `resume` after the form closes runs the
        // same lifecycle step as coming back to the front.
        list.pause();
        click(form.findViewById(R.id.goods_address_save_use_rv));
        // `isFinishing` turns true only once the save has been handled, so the list is resumed
        // after the form has closed.
        waitFor(form::isFinishing, 10000);
        list.resume();
    }

    private static String text(RecyclerView rows, int row, int id) {
        View item = rows.getChildAt(row);
        // A missing row yields an empty string instead of a null pointer, so the helper can be
        // polled inside `waitFor` before the row exists.
        return item == null ? "" : ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void versionTenIsNewerThanNine() {
        // The installed version name is set to "1.9" while the server offers "1.10". Compared as
        // plain strings "1.10" sorts before "1.9", so the update dialog only shows "1.10" if the
        // parts are compared as numbers, 10 against 9.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = "1.9";
        // This changes server state that other tests also see, which is why it is reset in
        // `finally`.
        server.setAppVersion("1.10", server.baseUrl() + "api/protocol/page?code=2", "修复问题", false);
        try {
            XiTongSheZhiActivity screen = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
            click(screen.findViewById(R.id.mine_information_setting_version_name_rv));
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView newest = dialog.findViewById(R.id.mine_information_setting_dialog_most_new_version_tv);
            // The newest-version text is filled in once the server replies, so the test waits for
            // it before checking the button label.
            waitFor(() -> "1.10".contentEquals(newest.getText()), 10000);
            assertEquals("开始更新", ((TextView) dialog.findViewById(R.id.safety_management_dialog_up_tv)).getText().toString());
        } finally {
            // Empty values are set so that later tests are not offered this version.
            server.setAppVersion("", "", "", false);
        }
    }
}
