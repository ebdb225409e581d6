/*
 * Drives the login, registration, password and WeChat or QQ binding screens under Robolectric
 * against the local test server. Each screen is built, filled in and clicked, and the screen it
 * starts is then built from the recorded intent with next, so extras pass along as they would on a
 * device. A run ends when landsInMainAs sees the hand-over to MainActivity and checks the stored
 * member, tokens and city. Preferences are cleared before every test, and the push state is forced
 * off in advance so that each successful login must turn it back on.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.login.InputVertifyCodeActivity;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.activity.login.RegisterActivity;
import com.evdavik.caocaoclient.activity.mine.XiTongSheZhiActivity;
import com.evdavik.caocaoclient.response.LoginResponse;

import com.evdavik.caocaoclient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register and passwords (issue 7): LoginActivity, InputVertifyCodeActivity and
 * RegisterActivity against the server stand-in, with the AMap stand-ins for the position.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Before
    public void loggedOut() {
        // SPUtils keeps one store for the whole JVM, so without this a login from another test
        // would carry over.
        App.getInstance().clearPreference();
    }

    /** Starts the screen that the given one started, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a later call sees the following start instead.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the new screen from the very same intent, so its extras such as source and phone
        // arrive as the caller set them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen hands over to the main screen, logged in as the phone's member. */
    private static void landsInMainAs(Activity screen, String phone) {
        waitFor(() -> {
            // Peeks rather than takes, so the intent stays queued for callers that consume it
            // later.
            Intent intent = shadowOf(screen).peekNextStartedActivity();
            return intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName());
        }, 10000);
        // The screen that logged in must close itself, so back does not return to it.
        assertTrue(screen.isFinishing());
        App app = App.getInstance();
        assertEquals(String.valueOf(server.memberId(phone)), app.getMemberId());
        assertEquals(phone, app.getMobile());
        assertFalse(app.getAccessToken().isEmpty());
        assertFalse(app.getRefreshToken().isEmpty());
        // The city stored with the login comes from the test position, which lies in 杭州市.
        assertEquals("杭州市", app.getRegistCity());
    }

    /** Types the code the server sent into the code screen once it has asked for it. */
    private static void typeSentCode(InputVertifyCodeActivity screen, String phone) {
        // The code screen requests the SMS itself when it starts, so the test waits until the
        // server has issued one.
        waitFor(() -> server.lastSmsCode(phone) != null, 10000);
        TextView sentTo = screen.findViewById(R.id.input_vertify_code_already_song_tv);
        // Typing before the screen confirms the send could race its own request; no click follows,
        // because the screen is expected to act on a complete code as soon as it is typed.
        waitFor(() -> sentTo.getText().toString().startsWith("验证码已发送至"), 10000);
        ((EditText) screen.findViewById(R.id.input_vertify_code_tv)).setText(server.lastSmsCode(phone));
    }

    private static void setPassword(String phone, String password) {
        App app = App.getInstance();
        // Requests a code for this phone and uses it at once to set the password directly,
        // skipping the screens.
        await(app.rsApiWrapper.getSmsCode("user/sendsms?", phone, "3"));
        await(app.rsApiWrapper.modifyPassWord("", "", phone, server.lastSmsCode(phone), password));
    }

    /** Push stopped earlier (JPush keeps that state across runs); each log-in must resume it. */
    private static void pushStopped() throws Exception {
        // The field is static, so setBoolean takes null as its target.
        Field stopped = JPushInterface.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        stopped.setBoolean(null, true);
    }

    private static LoginResponse passwordLogin(String phone, String password) {
        // Logs in through the API alone with a fixed position and device, and returns the server's
        // reply so that callers can check its code or message.
        return await(App.getInstance().rsApiWrapper.login(phone, password, "1", "120.1641", "30.27709", "武林街道", "330105",
                "6.0", "2", "test-device", "1.0"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        // Forced off before the login, so the final assertion shows the login turned push back on.
        pushStopped();
        String phone = newPhone();
        signUp(phone);
        // Cleared again after signUp, so the login screen starts with no stored login.
        App.getInstance().clearPreference();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching to SMS login turns the main button into a next step that leads to the code
        // screen.
        click(login.findViewById(R.id.login_duan_xin_lv));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        assertEquals("下一步", ((TextView) login.findViewById(R.id.login_bt)).getText().toString());
        click(login.findViewById(R.id.login_bt));
        InputVertifyCodeActivity code = next(login, InputVertifyCodeActivity.class);
        // The code screen is told it serves a login, which decides what it does with a correct
        // code.
        assertEquals("login", code.getIntent().getStringExtra("source"));
        typeSentCode(code, phone);
        landsInMainAs(code, phone);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
    }

    @Test
    public void passwordLogin() throws Exception {
        pushStopped();
        String phone = newPhone();
        signUp(phone);
        // Sets a known password before the screen is used, since signUp alone gives none.
        setPassword(phone, "abc12345");
        App.getInstance().clearPreference();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText("abc12345");
        // With both fields filled the button is expected to be enabled, and the click logs in
        // without a code screen.
        assertTrue(login.findViewById(R.id.login_bt).isEnabled());
        click(login.findViewById(R.id.login_bt));
        landsInMainAs(login, phone);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
    }

    @Test
    public void registerWithCode() throws Exception {
        pushStopped();
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registration and the forgotten-password flow share RegisterActivity; the title checked
        // below tells the two modes apart.
        click(login.findViewById(R.id.login_register_tv));
        RegisterActivity register = next(login, RegisterActivity.class);
        assertEquals("注册账号", ((TextView) register.findViewById(R.id.register_state_tv)).getText().toString());
        ((TextView) register.findViewById(R.id.register_phone_et)).setText(phone);
        click(register.findViewById(R.id.register_button_tv));
        InputVertifyCodeActivity code = next(register, InputVertifyCodeActivity.class);
        typeSentCode(code, phone);
        landsInMainAs(code, phone);
        // Finding a member id afterwards shows that the code screen created the account and did
        // not just log in.
        assertTrue(server.memberId(phone) > 0);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
    }

    @Test
    public void forgottenPasswordResetLogsIn() {
        String phone = newPhone();
        signUp(phone);
        // An old password is set so that the last line can prove it no longer works.
        setPassword(phone, "old12345");
        App.getInstance().clearPreference();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_forget_password_tv));
        RegisterActivity forget = next(login, RegisterActivity.class);
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.register_state_tv)).getText().toString());
        ((TextView) forget.findViewById(R.id.register_phone_et)).setText(phone);
        click(forget.findViewById(R.id.register_button_tv));
        InputVertifyCodeActivity code = next(forget, InputVertifyCodeActivity.class);
        typeSentCode(code, phone);
        // After a correct code in this flow, the code screen opens RegisterActivity again, this
        // time to set the new password.
        RegisterActivity confirm = next(code, RegisterActivity.class);
        assertEquals("forget_confirm", confirm.getIntent().getStringExtra("source"));
        assertEquals("设置新密码", ((TextView) confirm.findViewById(R.id.register_state_tv)).getText().toString());
        ((EditText) confirm.findViewById(R.id.register_pass_word_et)).setText("new12345");
        click(confirm.findViewById(R.id.register_button_tv));
        // Setting the new password also logs the user in, rather than returning to the login
        // screen.
        landsInMainAs(confirm, phone);
        // The server must refuse the replaced password.
        assertEquals("账号或密码错误", passwordLogin(phone, "old12345").message);
    }

    @Test
    public void passwordChangeFromSettings() {
        String phone = newPhone();
        signUp(phone);
        setPassword(phone, "old12345");
        // No clearPreference here, so the settings screen runs with the login that signUp left
        // behind.
        XiTongSheZhiActivity settings = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
        click(settings.findViewById(R.id.mine_xi_tong_modifu_password_rv));
        InputVertifyCodeActivity code = next(settings, InputVertifyCodeActivity.class);
        // Marked as a modify flow, so a correct code leads to the new-password screen instead of
        // logging in.
        assertEquals("modify", code.getIntent().getStringExtra("source"));
        typeSentCode(code, phone);
        RegisterActivity modify = next(code, RegisterActivity.class);
        // The code screen closes as soon as it hands over.
        assertTrue(code.isFinishing());
        ((EditText) modify.findViewById(R.id.register_pass_word_et)).setText("new12345");
        click(modify.findViewById(R.id.register_button_tv));
        waitFor(modify::isFinishing, 10000);
        // A password change ends with a toast and closes the screen; unlike the forgotten-password
        // flow, it starts no login.
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", passwordLogin(phone, "new12345").code);
        assertEquals("账号或密码错误", passwordLogin(phone, "old12345").message);
    }

    @Test
    public void weChatLoginWithoutWeChatStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the WeChat icon must not leave the login screen or store a token when WeChat is
        // absent.
        click(login.findViewById(R.id.login_wei_xin_iv));
        // the served SDK finds no WeChat app, so its request goes nowhere
        assertFalse(WXAPIFactory.createWXAPI(login, null).isWXAppInstalled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(App.getInstance().getAccessToken()));
    }

    /** WeChat's answer to the log-in request, with its one-time code. */
    private static SendAuth.Resp weChatAuth(String code) {
        // ERR_OK is what makes the entry screen go on to exchange the code with the server.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        auth.code = code;
        return auth;
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhoneThenLogsInStraight() throws Exception {
        pushStopped();
        String phone = newPhone();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = first.get();
        // The server issues a one-time WeChat code tied to this nickname; the same code is
        // replayed later to show that it cannot be used twice.
        String code = server.weChatCode("微信小王");
        fromWeChat(WXEntryActivity.class, weChatAuth(code));
        // no member has this WeChat (40308): bind a phone
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        // An unknown WeChat user is sent to bind a phone, with the nickname carried along in the
        // intent.
        RegisterActivity bind = next(login, RegisterActivity.class);
        assertEquals("wei_xin", bind.getIntent().getStringExtra("source"));
        assertEquals("微信小王", bind.getIntent().getStringExtra("nickName"));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.register_state_tv)).getText().toString());
        ((TextView) bind.findViewById(R.id.register_phone_et)).setText(phone);
        click(bind.findViewById(R.id.register_button_tv));
        InputVertifyCodeActivity sms = next(bind, InputVertifyCodeActivity.class);
        typeSentCode(sms, phone);
        landsInMainAs(sms, phone);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
        // Forced off again so that the second, direct login has to resume push on its own.
        pushStopped();
        // Consumed here so this hand-over does not linger in the queue for later checks.
        shadowOf(sms).getNextStartedActivity(); // the main screen, which clears the log-in screens
        // The first login screen is destroyed so that only the new one is alive to receive the
        // next WeChat answer.
        first.pause().stop().destroy();

        // the same WeChat again: a used code is refused, a new one logs straight in
        App.getInstance().clearPreference();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fromWeChat(WXEntryActivity.class, weChatAuth(code));
        // A fixed pause, since a refused code produces no event to wait for; afterwards nothing
        // may have started and no token may be stored.
        settle(500);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(App.getInstance().getAccessToken()));
        // A fresh code for the same nickname now finds the bound member and logs in with no
        // binding step.
        fromWeChat(WXEntryActivity.class, weChatAuth(server.weChatCode("微信小王")));
        landsInMainAs(again, phone);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
    }

    @Test
    public void refusedInputsGetTheCodesMessages() {
        String phone = newPhone();
        signUp(phone);
        setPassword(phone, "abc12345");
        App.getInstance().clearPreference();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneEt = login.findViewById(R.id.login_phone_et);
        EditText passwordEt = login.findViewById(R.id.login_password_et);
        View button = login.findViewById(R.id.login_bt);

        // a wrong phone
        phoneEt.setText("12345678901");
        // The button stays off while the password is empty; the phone's format is checked only on
        // click.
        assertFalse(button.isEnabled());
        passwordEt.setText("abc12345");
        click(button);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // a wrong password: the server's message under the password field
        phoneEt.setText(phone);
        passwordEt.setText("wrong123");
        click(button);
        TextView hint = login.findViewById(R.id.login_pass_word_hint_tv);
        // A refused password shows the server's message in the hint under the field, not as a
        // toast.
        waitFor(() -> "账号或密码错误".contentEquals(hint.getText()), 10000);
        assertTrue(hint.isShown());
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(button.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(App.getInstance().getAccessToken()));

        // an unregistered phone asks for a code in vain
        String stranger = newPhone();
        // Building the code screen is enough to make it request a code for the phone in its
        // extras.
        Robolectric.buildActivity(InputVertifyCodeActivity.class,
                new Intent().putExtra("source", "login").putExtra("phone", stranger)).setup().get();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The server refuses before sending, so no code is ever recorded for the unknown phone.
        assertNull(server.lastSmsCode(stranger));

        // a wrong code, then an emptied one
        InputVertifyCodeActivity code = Robolectric.buildActivity(InputVertifyCodeActivity.class,
                new Intent().putExtra("source", "login").putExtra("phone", phone)).setup().get();
        waitFor(() -> server.lastSmsCode(phone) != null, 10000);
        TextView sentTo = code.findViewById(R.id.input_vertify_code_already_song_tv);
        waitFor(() -> sentTo.getText().toString().startsWith("验证码已发送至"), 10000);
        String sent = server.lastSmsCode(phone);
        EditText input = code.findViewById(R.id.input_vertify_code_tv);
        // Any full code other than the one sent is wrong; the retry link then appears.
        input.setText(sent.equals("000000") ? "111111" : "000000");
        View retry = code.findViewById(R.id.input_vertify_code_chong_xin_tv);
        assertEquals(View.VISIBLE, retry.getVisibility());
        input.setText("");
        // Emptying the field hides the retry link again.
        assertEquals(View.GONE, retry.getVisibility());
        // A short pause lets any late reply to the wrong code arrive before the checks that
        // nothing happened.
        settle(300);
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
        assertTrue(TextUtils.isEmpty(App.getInstance().getAccessToken()));
    }

    @Test
    public void qqBindingChecksThePhoneLikeTheOtherFlows() {
        // A QQ binding uses the same binding title as WeChat.
        RegisterActivity bind = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("source", "qq")).setup().get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.register_state_tv)).getText().toString());
        // Clicking with no phone typed must stop at the phone check, with a toast and no code
        // screen.
        click(bind.findViewById(R.id.register_button_tv));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
