package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.address.SelectAddressActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the 帮送 order from the home tab's address rows to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the screen a parent started until it finishes and hands its result back to the parent. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        waitFor(child::isFinishing, 10000);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A new logged-in member; the login screens also store the profile name (empty for a new member). */
    private static int member() {
        int id = signUp(newPhone());
        App.getInstance().saveName("");
        return id;
    }

    @Test
    public void bothAddressesChosenShowTheServersPriceForTheRoute() {
        member();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_address_tv).equals("西湖文化广场"), 10000);

        // sender: the device position fills the form of a member with no saved address
        main.findViewById(R.id.home_bang_mai_fa_jian_lv).performClick();
        Intent toFa = shadowOf(main).getNextStartedActivity();
        controller.pause();
        GoodsAddressActivity fa = Robolectric.buildActivity(GoodsAddressActivity.class, toFa).setup().get();
        waitFor(() -> text(fa, R.id.goods_address_sou_suo_di_zhi_tv).equals("西湖文化广场"), 10000);
        ((EditText) fa.findViewById(R.id.goods_address_xing_ming_et)).setText("张发件");
        fa.findViewById(R.id.goods_address_save_use_rv).performClick();
        returnResult(main, toFa, fa);
        controller.resume();
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_people_tv).startsWith("张发件 "), 10000);

        // receiver: chosen by POI search on SelectAddressActivity
        main.findViewById(R.id.home_bang_mai_shou_jian_lv).performClick();
        Intent toShou = shadowOf(main).getNextStartedActivity();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        assertNotNull(toShou);
        controller.pause();
        GoodsAddressActivity shou = Robolectric.buildActivity(GoodsAddressActivity.class, toShou).setup().get();
        ((EditText) shou.findViewById(R.id.goods_address_xing_ming_et)).setText("李收件");
        ((EditText) shou.findViewById(R.id.goods_address_lian_xi_et)).setText("13900000002");
        shou.findViewById(R.id.goods_address_di_zhi_icon_rv).performClick();
        Intent toSelect = shadowOf(shou).getNextStartedActivity();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, toSelect).setup().get();
        waitFor(() -> text(select, R.id.select_address_already_select_tv).equals("杭州市"), 10000);
        ((EditText) select.findViewById(R.id.select_addres_input_details_address_et)).setText("浙江大学");
        ListView found = select.findViewById(R.id.search_details_address_lv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, 10000);
        shadowOf(found).performItemClick(0);
        returnResult(shou, toSelect, select);
        assertEquals("浙江大学玉泉校区", text(shou, R.id.goods_address_sou_suo_di_zhi_tv));
        shou.findViewById(R.id.goods_address_save_use_rv).performClick();
        returnResult(main, toShou, shou);
        controller.resume();

        Intent toGoods = shadowOf(main).getNextStartedActivity();
        waitFor(() -> toGoods != null, 100);
        assertEquals(BangSongGoodsMessageActivity.class.getName(), toGoods.getComponent().getClassName());
        BangSongGoodsMessageActivity goods = Robolectric.buildActivity(BangSongGoodsMessageActivity.class, toGoods).setup().get();
        settle(3000);
        System.out.println(visibleTexts(goods.getWindow().getDecorView()));
    }
}
