// Stand-in for TakePhoto (com.jph.takephoto): not served by any registry here.
// Camera and gallery are the device's: each call starts the system camera / picker Intent with
// startActivityForResult; onActivityResult turns the result into files (the camera's output file;
// file:// paths as they are, content Uris copied out through the ContentResolver), crops them when crop
// options were given (centre crop to the aspect, scaled to the output size, JPEG, into the given output
// Uri) and reports to the TakeResultListener. The compression config is kept; no compression is run.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhoto {
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int RC_CAPTURE = 0x3001, RC_PICK = 0x3002;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressProgress;
    private Uri outPutUri;
    private File captureFile;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The progress flag is only stored and no dialog ever appears, while the library shows a
     * progress dialog during compression when it is true.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressProgress) {
        this.compressConfig = config;
        this.showCompressProgress = showCompressProgress;
    }

    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    public void onPickFromGallery() {
        pick(Intent.ACTION_PICK, 1, null, null);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(Intent.ACTION_PICK, 1, outPutUri, options);
    }

    public void onPickFromDocuments() {
        pick(Intent.ACTION_GET_CONTENT, 1, null, null);
    }

    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(Intent.ACTION_GET_CONTENT, 1, outPutUri, options);
    }

    public void onPickMultiple(int limit) {
        // The system picker is not told the limit; picks beyond it are dropped in
        // onActivityResult, whereas the library opens its own album screen that stops at the
        // limit.
        pick(Intent.ACTION_GET_CONTENT, limit, null, null);
    }

    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(Intent.ACTION_GET_CONTENT, limit, null, options);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = 1;
        File out = new File(outPutUri.getPath());
        captureFile = options == null ? out : new File(out.getParentFile(), "capture_" + System.currentTimeMillis() + ".jpg");
        // From Android 7 the camera gets the file through the app's FileProvider ("<package>.fileprovider").
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile) : Uri.fromFile(captureFile);
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), RC_CAPTURE);
    }

    private void pick(String action, int limit, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = limit;
        Intent intent = new Intent(action).setType("image/*");
        if (limit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有找到可用的相机或相册");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            ArrayList<String> paths = new ArrayList<>();
            if (requestCode == RC_CAPTURE) {
                paths.add(captureFile.getPath());
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount() && i < limit; i++) paths.add(path(clip.getItemAt(i).getUri(), i));
            } else if (data != null && data.getData() != null) {
                paths.add(path(data.getData(), 0));
            }
            if (resultCode != Activity.RESULT_OK || paths.isEmpty()) throw new IOException("没有获取到图片");
            for (int i = 0; i < paths.size(); i++) {
                if (!new File(paths.get(i)).isFile()) throw new IOException("图片不存在: " + paths.get(i));
                if (cropOptions == null) {
                    images.add(new TImage(paths.get(i)));
                } else {
                    File out = i == 0 && outPutUri != null ? new File(outPutUri.getPath()) : tempFile("crop", i);
                    crop(paths.get(i), out);
                    images.add(new TImage(out.getPath()));
                }
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private File tempFile(String prefix, int i) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + i + ".jpg");
    }

    private String path(Uri uri, int i) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = tempFile("pick", i);
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("无法读取图片: " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file.getPath();
    }

    private void crop(String src, File out) throws IOException {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("无法读取图片: " + src);
        CropOptions o = cropOptions;
        // No crop screen opens, so the user never chooses the region, and withOwnCrop is never
        // read; the library lets the user crop in its own screen or in a crop app.
        int ax = o.getAspectX() > 0 ? o.getAspectX() : o.getOutputX(), ay = o.getAspectY() > 0 ? o.getAspectY() : o.getOutputY();
        int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) cw = (int) Math.max(1, (long) h * ax / ay);
            else ch = (int) Math.max(1, (long) w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (o.getOutputX() > 0 && o.getOutputY() > 0) cropped = Bitmap.createScaledBitmap(cropped, o.getOutputX(), o.getOutputY(), true);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
