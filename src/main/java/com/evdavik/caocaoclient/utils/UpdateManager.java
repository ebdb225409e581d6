package com.evdavik.caocaoclient.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.UpdateApkBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新: the screens ask the user first and then hand the chosen version here; when it is newer
 * than the installed one, the apk is downloaded with a progress dialog and given to the system
 * installer.
 */
public class UpdateManager {

    private BaseActivity mContext;
    private OnUpdateManagerListener mListener;
    private Dialog mDownloadDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private boolean isForce;

    public UpdateManager(BaseActivity context, OnUpdateManagerListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Versions are compared as the screens compare them, part by part with
     * RegexUtils.compareVersion against the installed version name; an equal or older version only
     * reports the update finished.
     */
    public void checkUpdate(UpdateApkBean bean) {
        // Only the exact string "true" makes the update forced.
        isForce = "true".equals(bean.getIsForce());
        if (RegexUtils.compareVersion(bean.getVersionName(), RegexUtils.getVersionName(mContext)) > 0) {
            showDownloadDialog();
            downloadApk(bean.getUrl());
        } else {
            mListener.OnUpdateFinished();
        }
    }

    private void showDownloadDialog() {
        mDownloadDialog = new Dialog(mContext, R.style.mask_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.updatemanager_progress_layout, null);
        mProgressBar = view.findViewById(R.id.updatemanager_progress_bar);
        mProgressTv = view.findViewById(R.id.updatemanager_progress_tv);
        mDownloadDialog.setContentView(view);
        // Neither back nor a touch outside closes it, so the user waits for the download to end.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.show();
    }

    /**
     * Saved under the app's external Download dir by the last segment of the URL, e.g.
     * ".../apk/client-2.1.0.apk" gives "client-2.1.0.apk".
     */
    private void downloadApk(String url) {
        List<String> segments = HttpUrl.get(url).pathSegments();
        // HttpUrl.get throws IllegalArgumentException on a malformed URL; pathSegments ends with
        // "" when the URL ends in "/", hence the fallback name.
        String fileName = segments.get(segments.size() - 1);
        if (fileName.isEmpty()) {
            fileName = "update.apk";
        }
        // A file of the same name is overwritten.
        final File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

        Request request = new Request.Builder().url(url).build();
        // The callbacks run on an OkHttp worker thread, so every UI change below goes through
        // runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                // This is -1 when the server sends no length; the file is then written without
                // progress updates.
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try {
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(apkFile);
                    try {
                        int len;
                        int lastProgress = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            if (total > 0) {
                                int progress = (int) (current * 100 / total);
                                // Posts only when the percentage changes, e.g. a 4 MB body read in
                                // 8 KB chunks posts about 100 updates instead of about 500.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    setProgress(progress);
                                }
                            }
                        }
                    } finally {
                        // Closed on success and on failure; after a failure the partial file stays
                        // on disk.
                        out.close();
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onDownloadFailed();
                    return;
                }
                // The dialog goes and the installer starts only after the whole body was written.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        installApk(apkFile);
                        // finishUpdate runs once the installer has been started, not when it
                        // finishes.
                        finishUpdate();
                    }
                });
            }
        });
    }

    private void setProgress(final int progress) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(progress);
                mProgressTv.setText(progress + "%");
            }
        });
    }

    private void onDownloadFailed() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                mContext.showShortToast("下载失败,请稍后重试");
                finishUpdate();
            }
        });
    }

    /**
     * A forced update leaves the screen; otherwise the screen carries on.
     */
    private void finishUpdate() {
        if (isForce) {
            mListener.OnNotifyExit();
        } else {
            mListener.OnUpdateFinished();
        }
    }

    private void dismissDialog() {
        // The download can end after the screen has gone, so a finishing activity is left alone.
        if (mDownloadDialog != null && mDownloadDialog.isShowing() && !mContext.isFinishing()) {
            mDownloadDialog.dismiss();
        }
    }

    /**
     * 安装apk: from API 24 the file is shared through the app's FileProvider (MyProvider,
     * authority "<package>.fileprovider").
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer is started from the application side, so it opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    public interface OnUpdateManagerListener {
        /**
         * 强制更新后退出
         */
        void OnNotifyExit();

        /**
         * 更新结束
         */
        void OnUpdateFinished();
    }
}
