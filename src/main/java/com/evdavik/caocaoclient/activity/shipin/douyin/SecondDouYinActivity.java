/*
 * Plays a vertically paged list of short videos with a single VideoView that is moved from page to
 * page. onCreate builds the pager in code, reads the video list from an asset, binds the adapter,
 * jumps to the requested index and posts the first startPlay. After that, onPageSelected calls
 * startPlay for each newly selected page. startPlay detaches the player from its old page, points
 * it at the new URL, starts it and records the position in mCurPos, while the lifecycle callbacks
 * pause, resume and finally release that same player.
 */
package com.evdavik.caocaoclient.activity.shipin.douyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdavik.caocaoclient.activity.shipin.weight.VerticalViewPager;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.utils.ReadAssetsFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频: 竖向翻页, 每页一条视频 (Tiktok2Adapter); the one VideoView moves into the page that is
 * selected and plays its URL. The list is read from assets/tiktok.txt.
 */
public class SecondDouYinActivity extends BaseActivity {

    private static final String KEY_INDEX = "index";

    private VerticalViewPager mViewPager;
    private Tiktok2Adapter mTiktok2Adapter;
    private List<TiktokBean> mVideoList = new ArrayList<>();
    private VideoView mVideoView;
    /**
     * Position now playing; -1 until the first page starts.
     */
    private int mCurPos = -1;

    /**
     * Opens this screen at the given list position; the position must be valid for the asset list,
     * because startPlay reads mVideoList at that index.
     */
    public static void start(BaseActivity activity, int position) {
        Intent intent = new Intent(activity, SecondDouYinActivity.class);
        intent.putExtra(KEY_INDEX, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = new VerticalViewPager(this);
        setContentView(mViewPager);
        // One player serves the whole screen; it is created here and later reparented into
        // whichever page is current.
        mVideoView = new VideoView(this);

        // 视频列表: JSON array of TiktokBean in assets/tiktok.txt
        List<TiktokBean> list = new Gson().fromJson(ReadAssetsFileUtil.readAssetsTxt(this, "tiktok"),
                new TypeToken<List<TiktokBean>>() {
                }.getType());
        // When Gson yields null (for example on empty text), the list simply stays empty instead
        // of failing.
        if (list != null) {
            mVideoList.addAll(list);
        }
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mTiktok2Adapter.setOnItemClickListener(new Tiktok2Adapter.OnClickListener() {
            @Override
            public void setOnClickPingLunListener(View v, int position) {
            }

            @Override
            public void setOnClickTanBaoListener(View v, int position) {
                // 点击画面: 暂停 / 继续播放
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.resume();
                }
            }
        });
        mViewPager.setAdapter(mTiktok2Adapter);
        final int index = getIntent().getIntExtra(KEY_INDEX, 0);
        // The jump is not animated and happens before the page listener is added, so it never
        // reaches onPageSelected; the posted runnable below starts that first video instead.
        mViewPager.setCurrentItem(index, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips a reselection of the page already playing, so its video is not released
                // and restarted from the beginning.
                if (position != mCurPos) {
                    startPlay(position);
                }
            }
        });
        // The pages exist only after the first layout, so the first one starts then.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
    }

    /**
     * Moves the player into the page bound to this position and plays that page's video.
     */
    private void startPlay(int position) {
        // Only the pages the pager currently holds as children are searched; if none is bound to
        // the position, nothing changes and mCurPos keeps its old value.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            // The cast requires the tag of every page root to be a Tiktok2Adapter.ViewHolder.
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (viewHolder.mPosition == position) {
                // The old playback is released before the player is detached and given a new URL.
                mVideoView.release();
                if (mVideoView.getParent() != null) {
                    ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                }
                mVideoView.setUrl(mVideoList.get(position).videoDownloadUrl);
                // Index 0 places the video beneath the container's other children, so they are
                // drawn on top of it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the single player once the screen is destroyed.
        mVideoView.release();
    }
}
