/*
 * Holds photo-picking options for the TakePhoto library and turns them into the matching library
 * call. onPick and onCapture each apply the compression settings first, then choose a method. A
 * limit above 1 means multiple selection; otherwise it is a single pick from the gallery or from
 * documents, and isCrop decides between the plain and the crop variant. Crop variants get a new
 * target file under external storage and CropOptions built from the width, height and aspect
 * fields. Values are read only when onPick or onCapture runs, so setters must come first.
 */
package com.evdavik.caocaoclient.utils;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

public class TakePhotoConfig {
    private boolean isCompress = false;//是否启动压缩
    private boolean isShowCompressProgress = false;//是否显示压缩进度条/框
    private int maxSize = 200 * 1024;//压缩后图片大小
    private int maxPixel = 1024;//压缩后图片宽或高
    private boolean isCrop = true;//是否要裁切
    private boolean withOwnCrop = true;//true : 裁切处理类是takePhoto 自带的还是 包含的   false :  还是第三方处理的。
    private boolean isAspect = false;//true : 按该值的比例裁切   false : 裁切后宽高为 该值
    private int cropHeight = 1024;//裁切后高
    private int cropWidth = 1024;//裁切后宽
    private int limit = 1;//选择照片最大个数
    private boolean isFromGallery = true; //选择照片,true 从相册  false openFile管理器里面。


    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public boolean isShowCompressProgress() {
        return isShowCompressProgress;
    }

    public void setShowCompressProgress(boolean showCompressProgress) {
        isShowCompressProgress = showCompressProgress;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public void setWithOwnCrop(boolean withOwnCrop) {
        this.withOwnCrop = withOwnCrop;
    }

    public boolean isAspect() {
        return isAspect;
    }

    public void setAspect(boolean aspect) {
        isAspect = aspect;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isFromGallery() {
        return isFromGallery;
    }

    public void setFromGallery(boolean fromGallery) {
        isFromGallery = fromGallery;
    }


    /**
     * With compression on, maxSize and maxPixel go into a CompressConfig and the progress flag is
     * passed along; with it off, a null config and false are passed.
     */
    private void configCompress(TakePhoto takePhoto) {

        if (this.isCompress) {
            CompressConfig config;
            config = new CompressConfig.Builder().setMaxSize(this.maxSize).setMaxPixel(this.maxPixel).create();

            takePhoto.onEnableCompress(config, this.isShowCompressProgress);

        } else {
            takePhoto.onEnableCompress(null, false);
        }

    }

    /**
     * Each call builds a new temp/<millis>.jpg path under external storage and creates the temp
     * folder if needed; the file itself is not created here.
     */
    private Uri getImageUri() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        return Uri.fromFile(file);
    }

    /**
     * Returns null when cropping is off, though onPick and onCapture call it only when isCrop is
     * true. With isAspect true, width and height form a ratio, so 1024 by 1024 means 1:1;
     * otherwise they are the output size in pixels.
     */
    private CropOptions getCropOptions() {

        if (!this.isCrop) return null;

        CropOptions.Builder builder = new CropOptions.Builder();

        if (this.isAspect) {
            builder.setAspectX(this.cropWidth).setAspectY(this.cropHeight);
        } else {
            builder.setOutputX(this.cropWidth).setOutputY(this.cropHeight);
        }

        builder.setWithOwnCrop(this.withOwnCrop);

        return builder.create();
    }

    public void onPick(TakePhoto takePhoto) {
        configCompress(takePhoto);

        // Multiple selection returns before the gallery or documents choice, so isFromGallery
        // affects only single picks.
        if (this.limit > 1) {

            if (this.isCrop) {
                takePhoto.onPickMultipleWithCrop(this.limit, getCropOptions());
            } else {
                takePhoto.onPickMultiple(this.limit);
            }

            return;
        }

        if (this.isFromGallery) {
            if (this.isCrop) {
                takePhoto.onPickFromGalleryWithCrop(getImageUri(), getCropOptions());
            } else {
                takePhoto.onPickFromGallery();
            }
        } else {
            if (this.isCrop) {
                takePhoto.onPickFromDocumentsWithCrop(getImageUri(), getCropOptions());
            } else {
                takePhoto.onPickFromDocuments();
            }
        }

    }

    public void onCapture(TakePhoto takePhoto) {
        configCompress(takePhoto);

        // Both branches pass a new target URI for the captured photo.
        if (this.isCrop) {
            takePhoto.onPickFromCaptureWithCrop(getImageUri(), getCropOptions());
        } else {
            takePhoto.onPickFromCapture(getImageUri());
        }

    }

}
