/*
 * Checks the app's helper rules under Robolectric: phone checks and masking, fee arithmetic, the
 * send-time wheels, how BaseSubscriber reacts to server result codes, the update download and the
 * cache size. Most cases are plain assertions on static helpers. The server-code and update cases
 * go through the inherited test server and a BaseActivity host, then poll with waitFor because the
 * requests finish on other threads. The server-code case signs up its own member, so its tokens
 * and SMS codes belong to that member only.
 */
package com.evdavik.caocaoclient;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.contrarywind.view.WheelView;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.UpdateApkBean;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.task.RSApiWrapper;
import com.evdavik.caocaoclient.utils.DataCleanManager;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;
import com.evdavik.caocaoclient.utils.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the screens rest on: checks, fees, the send-time wheel, server codes, updates and the cache. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTestBase {

    @Test
    public void phoneCheckMaskingAndFees() {
        // A valid mobile number has 11 digits here, and the three rejected cases differ from it
        // only by the second digit "2", by having 10 digits or by having 12 digits.
        assertTrue(RegexUtils.isMobileNo("13812345678"));
        assertFalse(RegexUtils.isMobileNo("12812345678"));
        assertFalse(RegexUtils.isMobileNo("1381234567"));
        assertFalse(RegexUtils.isMobileNo("138123456789"));
        // Masking keeps the first three and the last four digits and puts four asterisks over the
        // middle four.
        assertEquals("138****5678", RegexUtils.phoneNoHide("13812345678"));

        // With the last flag true, trailing zeros are dropped: 0.1+0.2 gives exactly "0.3", 2.5×3
        // gives "7.5" and 4000/2000 gives "2" with no decimal part.
        assertEquals("0.3", RegexUtils.getCalculatedValue("0.1", "0.2", "add", true));
        // With the flag false, results keep two decimals: 12−3.5 comes back as "8.50", and 2/3
        // comes back as "0.67", rounded at the second place.
        assertEquals("8.50", RegexUtils.getCalculatedValue("12", "3.5", "subtract", false));
        assertEquals("7.5", RegexUtils.getCalculatedValue("2.5", "3", "multiply", true));
        assertEquals("2.5", RegexUtils.getCalculatedValue("2500", "1000", "divide", true));
        assertEquals("0.67", RegexUtils.getCalculatedValue("2", "3", "divide", false));
        assertEquals("2", RegexUtils.getCalculatedValue("4000", "2000", "divide", true));
    }

    @Test
    public void sendTimeWheel() {
        Context context = App.getInstance();
        WheelView day = new WheelView(context), hour = new WheelView(context), minute = new WheelView(context);
        // Taken before the wheels are built, so the check below can accept either side of a
        // ten-minute boundary that the clock crosses in between.
        String before = earliestToday();
        // The wheels start on their first item, which the next assertion expects to read as the
        // send-now entry.
        RegexUtils wheels = new RegexUtils(day, hour, minute);
        assertEquals("立即发单", wheels.getData());

        // today: the first hour after 立即发单 starts at the next whole ten minutes
        hour.scrollToItem(1);
        String today = wheels.getData();
        // Either expected value is accepted because the wheel's list and this helper each read the
        // clock, and the minute may roll over a ten-minute mark between the two reads.
        assertTrue(today, today.equals(before) || today.equals(earliestToday()));

        // The assertion expects a day change to put the hour and minute wheels back on their first
        // items, since hour item 1 would otherwise not read as 00.
        day.scrollToItem(1);
        assertEquals("明天:00:00", wheels.getData());
        hour.scrollToItem(14);
        minute.scrollToItem(3);
        // Tomorrow's hour item 14 is hour 14 and minute item 3 is 30, so the minute wheel is
        // expected to step in tens.
        assertEquals("明天:14:30", wheels.getData());
    }

    private static String earliestToday() {
        Calendar now = Calendar.getInstance();
        // Rounds the current minute of the day down to a multiple of ten and adds ten, so the
        // result is always strictly later. At 13:47 that is 827 → 820 → 830, or 13:50, and at
        // 13:40 it is 820 → 830, also 13:50.
        int next = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 10 * 10 + 10;
        // From 23:50 on, the next slot would be 1440 or more, which falls outside today, so only
        // the send-now entry is expected.
        return next >= 24 * 60 ? "立即发单" : String.format(Locale.CHINA, "今天:%02d:%02d", next / 60, next % 60);
    }

    @Test
    public void baseSubscriberHandlesServerCodes() {
        String phone = newPhone();
        int member = signUp(phone);
        App app = App.getInstance();
        RSApiWrapper api = app.rsApiWrapper;
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<Object> passed = new ArrayList<>();

        // 0: handed to _onNext
        subscribe(api.getOrderList(app.getAccessToken(), String.valueOf(member), "0", "1", "10"), host, passed);
        // The list only grows through _onNext, so a size of one shows the code-0 response was
        // handed on.
        waitFor(() -> passed.size() == 1, 10000);

        // another code: a toast with the server's message, nothing handed on
        await(api.getSmsCode("user/sendsms?", phone, "1"));
        // Picks a code that surely differs from the one the server sent, so the login fails on the
        // code and not on anything else.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        api.login(phone, wrong, "4", "120.1641", "30.27709", "", "330106", "6.0", "2", "device", "1.0")
                .subscribeWith(new BaseSubscriber<LoginResponse>(host) {
                    @Override
                    public void _onNext(LoginResponse o) {
                        passed.add(o);
                    }
                });
        // A failing code reaches the user only as a toast with the server's text, and this login
        // adds nothing to the list.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // 40011 (an access token replaced by a refresh): the current screen refreshes the stored token
        String old = app.getAccessToken();
        // Refreshing replaces the access token on the server, so the token saved in old now draws
        // the 40011 answer below.
        assertEquals("0", await(api.refreshToken(app.getRefreshToken(), "6.0", "2")).code);
        subscribe(api.getOrderList(old, String.valueOf(member), "0", "1", "10"), host, passed);
        // Waiting for the stored token to change shows that BaseSubscriber saved the newly issued
        // one.
        waitFor(() -> !app.getAccessToken().equals(old), 10000);
        // The replacement token must work for the same request that failed with old.
        assertEquals("0", await(api.getOrderList(app.getAccessToken(), String.valueOf(member), "0", "1", "10")).code);

        // 40008 (unknown token) and 40007 (no token): the login is cleared and the login screen opens
        for (String token : new String[]{"no-such-token", null}) {
            // Each pass stores the member id again first, so the cleared login that the wait below
            // looks for comes from this pass and not from the previous one.
            app.saveMemberId(String.valueOf(member));
            subscribe(api.getOrderList(token, String.valueOf(member), "0", "1", "10"), host, passed);
            waitFor(() -> !app.getLoginStatus(), 10000);
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The login screen is expected to start as a new task that clears the old one, so the
            // logged-out user cannot go back to earlier screens.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        }
        // Of all the requests in this test, only the first order list may reach _onNext; the
        // refreshed, failed and token-error paths must hand nothing on.
        assertEquals(1, passed.size());
    }

    /**
     * Subscribes through BaseSubscriber with the given activity as host, and adds every successful
     * response to the shared list the caller counts.
     */
    private static <T> void subscribe(Observable<T> request, BaseActivity host, List<Object> passed) {
        request.subscribeWith(new BaseSubscriber<T>(host) {
            @Override
            public void _onNext(T o) {
                passed.add(o);
            }
        });
    }

    @Test
    public void updateManagerDownloadsOnlyANewerVersion() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // a device keeps the app's external files under its external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(host.getExternalFilesDir(null).toPath().getParent().getParent().getParent().getParent());
        // Records the listener's callbacks in order, so the test can see both that the update
        // finished and when it did.
        List<String> events = new ArrayList<>();
        UpdateManager.OnUpdateManagerListener listener = new UpdateManager.OnUpdateManagerListener() {
            @Override
            public void OnNotifyExit() {
                events.add("exit");
            }

            @Override
            public void OnUpdateFinished() {
                events.add("finished");
            }
        };
        // Any served page will do as the download; the assertions below only need a non-empty
        // file.
        String url = server.baseUrl() + "api/protocol/page?code=2";

        // installed version name is 1.0 (manifest)
        new UpdateManager(host, listener).checkUpdate(new UpdateApkBean(url, "1.0", "1.0", "false", "修复问题"));
        // A version equal to the installed one must finish at once, without a dialog and without
        // an exit notice.
        assertEquals(Arrays.asList("finished"), events);
        assertNull(ShadowDialog.getLatestDialog());

        new UpdateManager(host, listener).checkUpdate(new UpdateApkBean(url, "1.1", "1.1", "false", "修复问题"));
        // A newer version shows a progress dialog while it downloads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The second event arrives only after the download completes, and it must be "finished"
        // rather than "exit".
        waitFor(() -> events.size() == 2, 10000);
        assertEquals("finished", events.get(1));
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file takes the URL's last path segment, "page", without the query, and sits in
        // the app's external Downloads folder.
        File apk = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "page");
        assertTrue(apk.length() > 0);
        // The dialog is dismissed once the install screen has been asked for.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cacheSizeAfterClearing() throws IOException {
        Context context = App.getInstance();
        // External storage must report as mounted, or the external cache directory would not be
        // counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears first, so leftovers from earlier tests do not change the totals and the img
        // folder can be created afresh.
        DataCleanManager.clearAllCache(context);
        File dir = new File(context.getCacheDir(), "img");
        assertTrue(dir.mkdirs());
        write(new File(dir, "a.jpg"), 2048);
        write(new File(context.getExternalCacheDir(), "b.mp4"), 1024);
        // 2048 bytes in the internal cache plus 1024 in the external one make 3072 bytes, which is
        // 3 KB shown with two decimals.
        assertEquals("3.00KB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        // An empty cache is shown as "0K", a different format from the non-empty case.
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        // Clearing removes the contents but keeps the cache directory itself in place.
        assertTrue(context.getCacheDir().isDirectory());
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void timeOfAnHourAndRemovingAKey() {
        // 3600 seconds reaches a full hour, so the hour field appears; at 3599 the format drops it
        // and shows only minutes and seconds.
        assertEquals("01:00:00", StringUtil.formatTimeS(3600));
        assertEquals("59:59", StringUtil.formatTimeS(3599));
        // Removing the key deletes every comma, joining the parts around it.
        assertEquals("ab", StringUtil.StringRemove("a,b", ","));
    }
}
