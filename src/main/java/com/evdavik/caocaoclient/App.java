/*
 * Sets up process-wide services when the app process starts and exposes them through the static
 * instance. onCreate starts push messaging, registers with the WeChat API, builds the HTTP stack,
 * starts crash reporting, gives non-main processes their own WebView data directory on Android P
 * and later, and makes IjkPlayer the video player. The HTTP stack is one OkHttpClient that can
 * redirect requests to the host named in the api.base.url system property and logs each URL and
 * response body. A Retrofit RSApi built on that client is wrapped in RSApiWrapper. The remaining
 * public methods forward user and session values to SPUtils.
 */
package com.evdavik.caocaoclient;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdavik.caocaoclient.task.RSApi;
import com.evdavik.caocaoclient.task.RSApiWrapper;
import com.evdavik.caocaoclient.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null to any code that runs before that
     * assignment.
     */
    public static App app;
    /**
     * Built once by initNetWork during onCreate and read through the static instance by the rest
     * of the app.
     */
    public RSApiWrapper rsApiWrapper;
    // 微信、百度的 Retrofit 也用它, 跟随 api.base.url
    public OkHttpClient okHttpClient;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate; on API 21 and later the runtime loads them itself.
        MultiDex.install(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The static instance becomes visible only after push init, so push setup cannot reach App
        // through getInstance.
        app=this;
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
        initNetWork();
        initBugly();


        // WebView.setDataDirectorySuffix exists only from API 28. It must be called before the
        // process creates any WebView, which is why this runs in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(this);
        }
        // Logging is turned off and IjkPlayer is chosen as the engine. The config is handed to
        // VideoViewManager as a process-wide setting.
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create()) // 使用IjkPlayer播放
                .build();
        VideoViewManager.setConfig(config);
    }

    public static App getInstance() {
        return app;
    }

    private void initNetWork() {
        // Application interceptors run in the order they are added. BaseUrlInterceptor therefore
        // rewrites the URL first, and LogInterceptor prints the rewritten request.
        final OkHttpClient mClient = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor(System.getProperty("api.base.url")))
                .addInterceptor(new LogInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)  // 不走代理
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {

                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

                    }
                })

                .build();
        // The pattern has two spaces between date and time, so date strings must match it exactly
        // to parse.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd  HH:mm:ss")
                .create();
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mClient)
                .build();
        // Other Retrofit instances take this same client, so they get the same redirect, logging
        // and timeouts.
        okHttpClient = mClient;
        RSApi rsApi = mRetrofit.create(RSApi.class);
        rsApiWrapper = new RSApiWrapper(rsApi);
    }

    // 设置了 api.base.url 时, 每个请求改发到该地址的 scheme、host 和端口, 保留自己的路径和参数
    private static class BaseUrlInterceptor implements Interceptor {
        /**
         * Null disables the rewrite. Only the scheme, host and port of this URL are used; any path
         * it has is ignored.
         */
        private final HttpUrl target;

        BaseUrlInterceptor(String baseUrl) {
            target = baseUrl == null ? null : HttpUrl.get(baseUrl);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (target == null) {
                return chain.proceed(request);
            }
            // Example: if the property's URL is http on port 8080 of some host, a request for
            // /api/user?id=1 goes to that host over http on port 8080 and keeps /api/user?id=1.
            // port() returns 80 or 443 when the URL names no port.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    // 打印请求地址与返回内容的拦截器
    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            Log.e("++", "\u8f93\u51fa\u6574\u4e2a\u8bf7\u6c42\u7684url====" + request.toString());
            long t1 = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long t2 = System.nanoTime();
            // string() reads the whole body into memory and consumes it. The response therefore
            // cannot be passed on as it is.
            final MediaType mediaType = response.body().contentType();
            final String content = response.body().string();
            Log.e("++", "\u8f93\u51fa\u8fd4\u56de\u6570\u636e====" + content);

            // The body is rebuilt from the buffered text with its original media type. Without
            // this, callers would receive a body that has already been consumed.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }

    }

    /**
     * This and the accessors below call SPUtils.getInstance(this) on each use. App adds no caching
     * or validation, so storage rules live in SPUtils.
     */
    public Boolean getLoginStatus() {
        return SPUtils.getInstance(this).isLogin();
    }

    public Boolean clearPreference(){
        return SPUtils.getInstance(this).clearPreference();
    }

    public void saveAppState(Boolean login_state){
        SPUtils.getInstance(this).saveAppState(login_state);
    }

    public Boolean getAppState(){
        return SPUtils.getInstance(this).getAppState();
    }


    public void saveMemberId(String MemberId){
        SPUtils.getInstance(this).saveMemberId(MemberId);
    }

    public String getMemberId(){
        return SPUtils.getInstance(this).getMemberId();
    }

    public void saveRegistAgentId(String RegistAgentId){
        SPUtils.getInstance(this).saveRegistAgentId(RegistAgentId);
    }

    public String getRegistAgentId(){
        return SPUtils.getInstance(this).getRegistAgentId();
    }

    public void saveRegistCity(String RegistCity){
        SPUtils.getInstance(this).saveRegistCity(RegistCity);
    }

    public String getRegistCity(){
        return SPUtils.getInstance(this).getRegistCity();
    }

    public void saveUserName(String UserName){
        SPUtils.getInstance(this).saveUserName(UserName);
    }

    public String getUserName(){
        return SPUtils.getInstance(this).getUserName();
    }

    public void saveStatus(String Status){
        SPUtils.getInstance(this).saveStatus(Status);
    }

    public String getStatus(){
        return SPUtils.getInstance(this).getStatus();
    }

    public void saveName(String Name){
        SPUtils.getInstance(this).saveName(Name);
    }

    public String getName(){
        return SPUtils.getInstance(this).getName();
    }

    public void saveMobile(String Mobile){
        SPUtils.getInstance(this).saveMobile(Mobile);
    }

    public String getMobile(){
        return SPUtils.getInstance(this).getMobile();
    }


    public void saveBalance(String Balance){
        SPUtils.getInstance(this).saveBalance(Balance);
    }

    public String getBalance(){
        return SPUtils.getInstance(this).getBalance();
    }

    public void saveIntegral(String Integral){
        SPUtils.getInstance(this).saveIntegral(Integral);
    }

    public String getIntegral(){
        return SPUtils.getInstance(this).getIntegral();
    }

    public void saveNickName(String NickName){
        SPUtils.getInstance(this).saveNickName(NickName);
    }

    public String getNickName(){
        return SPUtils.getInstance(this).getNickName();
    }


    public void saveAvatar(String Avatar){
        SPUtils.getInstance(this).saveAvatar(Avatar);
    }

    public String getAvatar(){
        return SPUtils.getInstance(this).getAvatar();
    }

    public void saveNearByStaff(String NearByStaff){
        SPUtils.getInstance(this).saveNearByStaff(NearByStaff);
    }

    public String getNearByStaff(){
        return SPUtils.getInstance(this).getNearByStaff();
    }

    public void saveSex(String Sex){
        SPUtils.getInstance(this).saveSex(Sex);
    }

    public String getSex() {
        return SPUtils.getInstance(this).getSex();
    }

    public void saveNextLevelName(String NextLevelName){
        SPUtils.getInstance(this).saveNextLevelName(NextLevelName);
    }

    public String getNextLevelName(){
        return SPUtils.getInstance(this).getNextLevelName();
    }

    public void saveNextLevelNeed(String NextLevelNeed){
        SPUtils.getInstance(this).saveNextLevelNeed(NextLevelNeed);
    }

    public String getNextLevelNeed(){
        return SPUtils.getInstance(this).getNextLevelNeed();
    }

    public void saveLevelName(String LevelName){
        SPUtils.getInstance(this).saveLevelName(LevelName);
    }

    public String getLevelName(){
        return SPUtils.getInstance(this).getLevelName();
    }

    public void saveAccessToken(String AccessToken){
        SPUtils.getInstance(this).saveAccessToken(AccessToken);
    }

    public String getAccessToken(){
        return SPUtils.getInstance(this).getAccessToken();
    }

    public void saveRefreshToken(String RefreshToken){
        SPUtils.getInstance(this).saveRefreshToken(RefreshToken);
    }

    public String getRefreshToken(){
        return SPUtils.getInstance(this).getRefreshToken();
    }

    public void saveAccessTokenTime(String AccessTokenTime){
        SPUtils.getInstance(this).saveAccessTokenTime(AccessTokenTime);
    }

    public String getAccessTokenTime(){
        return SPUtils.getInstance(this).getAccessTokenTime();
    }

    public void saveRefreshTokenTime(String RefreshTokenTime){
        SPUtils.getInstance(this).saveRefreshTokenTime(RefreshTokenTime);
    }

    public String getRefreshTokenTime(){
        return SPUtils.getInstance(this).getRefreshTokenTime();
    }

    public void saveSelectCity(String SelectCity){
        SPUtils.getInstance(this).saveSelectCity(SelectCity);
    }

    public String getSelectCity(){
        return SPUtils.getInstance(this).getSelectCity();
    }

    public void saveTimerNumber(String TimerNumber){
        SPUtils.getInstance(this).saveTimerNumber(TimerNumber);
    }

    public String getTimerNumber(){
        return SPUtils.getInstance(this).getTimerNumber();
    }

    public void saveGetCodePhone(String GetCodePhone){
        SPUtils.getInstance(this).saveGetCodePhone(GetCodePhone);
    }

    public String getGetCodePhone(){
        return SPUtils.getInstance(this).getGetCodePhone();
    }

    public void saveSmsCode(String SmsCode){
        SPUtils.getInstance(this).saveSmsCode(SmsCode);
    }

    public String getSmsCode(){
        return SPUtils.getInstance(this).getSmsCode();
    }

    public void saveDeviceId(String DeviceId){
        SPUtils.getInstance(this).saveDeviceId(DeviceId);
    }

    /**
     * Reads the value stored by saveDeviceId, via SPUtils.getDeviceId.
     */
    public String getDeviceId_2(){
        return SPUtils.getInstance(this).getDeviceId();
    }

    public void saveFaAddressId(String FaAddressId){
        SPUtils.getInstance(this).saveFaAddressId(FaAddressId);
    }
    public String getFaAddressId(){
        return SPUtils.getInstance(this).getFaAddressId();
    }


    // 初始化Bugly崩溃上报
    public void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crashes are uploaded only from the main process, whose name equals the package name, or
        // when the name could not be read. A process named package plus ":remote", for example,
        // does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
    // 从 /proc/{pid}/cmdline 读取进程名，失败时返回 null
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if(!TextUtils.isEmpty(processName) && processName != null) {
                // String.trim removes characters up to U+0020, which strips the trailing NULs and
                // leaves only the process name.
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
    /**
     * API>=28时，为非主进程的WebView数据目录设置进程名后缀，
     * 使不同进程的webview data directory相互隔离。
     */
    public void webviewSetPath(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String procName = getProcessName(context);
            // 一个进程一个webview目录
            if (!getApplicationContext().getPackageName().equals(procName)) {
                // Each other process gets a directory suffixed with its own name, so its WebView
                // data stays separate from the main process.
                WebView.setDataDirectorySuffix(procName);
            }
        }
    }

    /**
     * 获取当前运行的进程名
     */
    public  String getProcessName(Context context) {
        // Finds the current process by matching its pid against the running app processes. It
        // returns null for a null context or when no entry matches.
        if (context == null) return null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
