/*
 * Starts MainActivity the way the launcher does and checks what it shows first: the home tab with
 * three service pages, the login guard on the orders tab, the update dialog and its version
 * comparison, and the home tab when the server is down. Tests that change the server's advertised
 * version reset it in finally, so later tests see no update. Since the home tab appears
 * asynchronously, every check starts by polling homeShown. Logged-in tests sign up a fresh member
 * and launch without clearing, while logged-out tests clear the preferences first.
 */
package com.evdavik.caocaoclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.fragment.home.HomeBangBanFragment;
import com.evdavik.caocaoclient.fragment.home.HomeBangMaiFragment;
import com.evdavik.caocaoclient.fragment.home.HomeBangSongFragment;
import com.evdavik.caocaoclient.fragment.second.OrderFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: the home tab with its three services, the login guard on the tabs, the update dialog.
 * Logged-out tests clear the preferences first: SPUtils keeps one store for the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    private static MainActivity start() {
        // Built as the launcher's intent, restricted to this package, so resolving it shows which
        // screen the manifest makes the entry point.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.getInstance().getPackageName());
        ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(launch, 0);
        // Fails early if MainActivity is not the launcher activity in the manifest.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static boolean homeShown(MainActivity main) {
        View tabs = main.findViewById(R.id.home_page_tablayout);
        // The tab bar counts as visible only if it is in the layout and it and every parent are
        // shown, so a hidden fragment or an open dialog makes this false.
        return tabs != null && tabs.isShown();
    }

    @Test
    public void startsAtTheHomeTabWithThreeServices() {
        App.getInstance().clearPreference();
        MainActivity main = start();
        waitFor(() -> homeShown(main), 10000);
        TabLayout tabs = main.findViewById(R.id.home_page_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("帮我送", tabs.getTabAt(0).getText());
        assertEquals("帮我买", tabs.getTabAt(1).getText());
        assertEquals("帮我办", tabs.getTabAt(2).getText());
        ViewPager pager = main.findViewById(R.id.home_page_vp);
        FragmentPagerAdapter services = (FragmentPagerAdapter) pager.getAdapter();
        // The pager's adapter must return the three service fragments in the same order as the tab
        // titles.
        assertTrue(services.getItem(0) instanceof HomeBangSongFragment);
        assertTrue(services.getItem(1) instanceof HomeBangMaiFragment);
        assertTrue(services.getItem(2) instanceof HomeBangBanFragment);
        assertTrue(main.findViewById(R.id.home_bang_song_next_step_tv).isShown());
        // The home label carries the highlight colour, marking it as the selected bottom tab.
        assertEquals(main.getResources().getColor(R.color.color_FD2266), ((TextView) main.findViewById(R.id.home_tv)).getCurrentTextColor());
        // With no newer version advertised, no update dialog may open.
        assertNull(updateDialog());
    }

    @Test
    public void loggedOutOrdersTabOpensLogin() {
        App.getInstance().clearPreference();
        MainActivity main = start();
        waitFor(() -> homeShown(main), 10000);
        // A logged-out tap on the orders tab starts the login screen instead of switching tabs.
        main.findViewById(R.id.second_lv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No order fragment may have been added, and the home tab stays in view.
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderFragment));
        assertTrue(homeShown(main));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        App.getInstance().clearPreference();
        // 9.9 is newer than the installed 1.0, so an update dialog is expected on start.
        server.setAppVersion("9.9", server.baseUrl() + "api/protocol/page?code=2", "新增帮我办\n修复问题", false);
        try {
            MainActivity main = start();
            waitFor(() -> updateDialog() != null, 10000);
            Dialog dialog = updateDialog();
            assertEquals("开始更新", ((TextView) dialog.findViewById(R.id.safety_management_dialog_up_tv)).getText().toString());
            assertEquals("9.9", ((TextView) dialog.findViewById(R.id.mine_information_setting_dialog_most_new_version_tv)).getText().toString());
            assertEquals("当前版本: v1.0", ((TextView) dialog.findViewById(R.id.mine_information_setting_dialog_current_version_tv)).getText().toString());
            // The home tab waits behind the update dialog.
            assertFalse(homeShown(main));

            // 取消: the home tab comes
            dialog.findViewById(R.id.safety_management_dialog_cancle_up_tv).performClick();
            waitFor(() -> homeShown(main), 10000);
            assertFalse(dialog.isShowing());
        } finally {
            // Clearing the advertised version keeps later tests free of the dialog.
            server.setAppVersion("", "", "", false);
        }
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Several dialogs may have been shown; only one still showing with the update button
            // counts.
            if (d.isShowing() && d.findViewById(R.id.safety_management_dialog_up_tv) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void recommendTileOpensTheMembersPage() {
        int member = signUp(newPhone());
        MainActivity main = start();
        waitFor(() -> homeShown(main), 10000);
        main.findViewById(R.id.home_bang_mai_jiang_li_rv).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YouHuiQuanUseActivity.class.getName(), next.getComponent().getClassName());
        // The page URL carries the logged-in member's id, taken from signUp.
        assertEquals(server.baseUrl() + "api/recommend/page?membersid=" + member, next.getStringExtra("url"));
        assertEquals("推荐有奖", next.getStringExtra("title"));
    }

    @Test
    public void versionTenAfterNineIsOfferedAndANonForcedUpdateGoesOn() {
        App.getInstance().clearPreference();
        // The installed version is set to 1.9 so that the server's 1.10 must be compared part by
        // part: 10 beats 9, whereas a decimal compare would read 1.10 as older.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = "1.9";
        server.setAppVersion("1.10", server.baseUrl() + "api/apk/client-1.10.apk", "", false);
        try {
            MainActivity main = start();
            waitFor(() -> updateDialog() != null, 10000);
            // Starting the update is what leads to the download attempt below.
            click(updateDialog().findViewById(R.id.safety_management_dialog_up_tv));
            // no remark: the download still starts (the stand-in has no apk), and the home tab comes
            waitFor(() -> homeShown(main) && "下载失败,请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        } finally {
            // Reset in finally, as in the 9.9 case, so the advertised version does not leak into
            // later tests.
            server.setAppVersion("", "", "", false);
        }
    }

    @Test
    public void tabsKeepTheirScreensWhenSwitching() {
        // Needs a logged-in member, or the orders tab would open the login screen instead.
        signUp(newPhone());
        MainActivity main = start();
        waitFor(() -> homeShown(main), 10000);
        View tabs = main.findViewById(R.id.home_page_tablayout);
        click(main.findViewById(R.id.second_lv));
        assertFalse(homeShown(main));
        click(main.findViewById(R.id.home_lv));
        assertTrue(homeShown(main));
        // Getting back the same tab bar instance shows the home screen was kept and not rebuilt.
        assertSame(tabs, main.findViewById(R.id.home_page_tablayout));
    }

    @Test
    public void unreachableServerStillShowsTheHomeTab() throws Exception {
        App.getInstance().clearPreference();
        // With the server stopped, the app's startup requests all fail.
        server.stop();
        try {
            MainActivity main = start();
            // Failed startup requests must not keep the home tab from appearing.
            waitFor(() -> homeShown(main), 10000);
        } finally {
            server.start();
            // Points the app's base URL property at the restarted server's address, so later tests
            // reach it.
            System.setProperty("api.base.url", server.baseUrl());
        }
    }
}
