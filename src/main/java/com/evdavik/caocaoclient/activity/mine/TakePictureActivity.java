/*
 * Opens a photo source chooser and returns one picked image to its caller. Tapping camera or album
 * hands the library's TakePhoto instance to TakePhotoConfig. On success, takeSuccess puts the
 * TImage under "image" in the result intent with RESULT_OK and finishes. Tapping the outer area or
 * the cancel item finishes without setting a result.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.utils.TakePhotoConfig;

import java.util.ArrayList;

public class TakePictureActivity extends TakePhotoActivity {

    /**
     * Created in onCreate; a non-null "source" extra turns cropping off before either capture or
     * pick runs.
     */
    private TakePhotoConfig photoConfig = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so that getTakePhoto works in the later click handlers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_layout);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        photoConfig = new TakePhotoConfig();
        if (getIntent().getStringExtra("source") != null) {
            photoConfig.setCrop(false);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImage());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private void showImg(ArrayList<TImage> images) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The caller reads this back in MineUserInformationActivity.initphoto through
     * getSerializableExtra.
     */
    private void showImg(TImage image) {
        Intent intent = new Intent();
        intent.putExtra("image", image);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.ll_cancelq, R.id.photo_cancle,
            R.id.phone_photo_tv, R.id.phone_album_tv})
    public void onClick(View view) {
        // The cancel ids finish without calling setResult, so the caller sees RESULT_CANCELED and
        // ignores the result.
        switch (view.getId()) {
            case R.id.ll_cancelq:// 点击外面取消对话框
                finish();
                break;
            case R.id.phone_photo_tv:
                photoConfig.onCapture(getTakePhoto());
                break;
            case R.id.phone_album_tv:
                photoConfig.onPick(getTakePhoto());
                break;
            case R.id.photo_cancle:
                finish();
                break;
        }
    }

}
