// Stand-in for DKPlayer (com.dueeeke.videoplayer): not served by any registry here.
// A video renderer is a device: this view keeps its URL, the player factory of the global config and a
// play state that start/pause/resume/release change; it decodes and shows nothing (black area).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PLAYING = 3, STATE_PAUSED = 4;

    private final PlayerFactory mPlayerFactory = VideoViewManager.getConfig().mPlayerFactory;
    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void start() {
        // Jumps straight to STATE_PLAYING. DKPlayer first passes through preparing (1) and
        // prepared (2).
        mCurrentPlayState = TextUtils.isEmpty(mUrl) ? STATE_ERROR : STATE_PLAYING;
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) mCurrentPlayState = STATE_PAUSED;
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) mCurrentPlayState = STATE_PLAYING;
    }

    public void release() {
        mCurrentPlayState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }
}
