package com.evdavik.caocaoclient.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.response.GetAccessCodeResponse;
import com.evdavik.caocaoclient.utils.NetWorkUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the access token fresh while MainActivity lives: it refreshes the token a few minutes
 * before the saved access-token time, saves the new token and time, and waits for the next one.
 */
public class AccessTokenTimeService extends Service {

    /**
     * How long before the expiry the token is refreshed.
     */
    private static final long AHEAD_TIME = 5 * 60 * 1000;
    /**
     * Wait before the next try when offline or when the request failed; a refused refresh (code
     * other than "0") is not tried again.
     */
    private static final long RETRY_TIME = 60 * 1000;
    private static final String CHANNEL_ID = "access_token";

    /**
     * Main looper, so refreshRunnable always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Disposable disposable;

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshToken();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService from API 26, so it must show itself in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_MIN keeps the required notification quiet. Creating a channel that
            // already exists does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // The notification id must not be 0.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        schedule();
        // Not restarted after the process is killed, so refreshing resumes only when the service
        // is started again.
        return START_NOT_STICKY;
    }

    /**
     * Plans the next refresh from the saved access-token time; a time already within AHEAD_TIME
     * refreshes at once, an unreadable one plans nothing.
     */
    private void schedule() {
        // Drops any pending refresh, so a repeated start or a successful refresh never leaves two
        // queued.
        handler.removeCallbacks(refreshRunnable);
        long expires = getExpiresTime(App.getInstance().getAccessTokenTime());
        if (expires <= 0) {
            return;
        }
        // An expiry 30 minutes ahead gives 25 minutes. An expiry 3 minutes ahead gives a negative
        // delay, which is posted as 0.
        long delay = expires - AHEAD_TIME - System.currentTimeMillis();
        handler.postDelayed(refreshRunnable, delay > 0 ? delay : 0);
    }

    /**
     * The saved time is a date-time string such as "2024-05-01 12:00:00"; -1 when it cannot be
     * read.
     */
    private long getExpiresTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return -1;
        }
        try {
            // A 'T' between date and time becomes a space, and runs of whitespace collapse to one
            // space. parse ignores trailing text such as fractional seconds.
            String text = time.trim().replace('T', ' ').replaceAll("\\s+", " ");
            // Read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            Log.e("++", "access token time: " + time);
            return -1;
        }
    }

    /**
     * The same refresh call as MainActivity and BaseActivity; a reply with code "0" stores the new
     * token and time.
     */
    private void refreshToken() {
        // A logged-out member gets no retry; nothing runs again until the next start.
        if (!App.getInstance().getLoginStatus()) {
            return;
        }
        if (!NetWorkUtil.isConnected(this)) {
            handler.postDelayed(refreshRunnable, RETRY_TIME);
            return;
        }
        App.getInstance().rsApiWrapper.refreshToken(App.getInstance().getRefreshToken(), "6.0", "2")
                .subscribe(new Observer<GetAccessCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(GetAccessCodeResponse response) {
                        if (response.code.equals("0") && response.getData() != null) {
                            App.getInstance().saveAccessToken(response.getData().getAccessToken());
                            App.getInstance().saveAccessTokenTime(response.getData().getAccessExpires());
                            // Plans the next refresh from the expiry just saved.
                            schedule();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or server failure: try again in a minute.
                        handler.postDelayed(refreshRunnable, RETRY_TIME);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh and disposes the running request, so no callback saves a
        // token after the service is gone.
        handler.removeCallbacks(refreshRunnable);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
