package com.evdavik.caocaoclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧字母条: draws A-Z and "#" (cities whose pinyin starts with no letter) top to bottom,
 * reports the letter under the finger and highlights the letter of the first visible city.
 */
public class SideLetterBar extends View {

    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * choose is the highlighted letter, touched the last one reported during the current touch; -1
     * means none.
     */
    private int choose = -1;
    private int touched = -1;
    private Paint paint = new Paint();
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中的字母显示在这个TextView上, shown while the finger is on the bar.
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    /**
     * 高亮字母 (the letter of the first visible city); an unknown letter clears the highlight.
     */
    public void initZi(String letter) {
        int index = -1;
        // The letters are unique, so at most one index matches; null matches none.
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                index = i;
            }
        }
        if (index != choose) {
            choose = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int singleHeight = height / letters.length;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setAntiAlias(true);
        // Capped at 80% of a slot, e.g. a 540 px bar gives 20 px slots and text of at most 16 px.
        paint.setTextSize(Math.min(textSize, singleHeight * 0.8f));
        for (int i = 0; i < letters.length; i++) {
            if (i == choose) {
                paint.setColor(Color.parseColor("#FD2266"));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(Color.parseColor("#999999"));
                paint.setFakeBoldText(false);
            }
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits at the bottom of slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // The cast truncates toward zero, so a touch slightly above the top maps to "A"; positions
        // below the bar fall out of range and are ignored.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
            default:
                // A new touch always reports its letter, a move only when it reaches another one.
                if (action == MotionEvent.ACTION_DOWN) {
                    touched = -1;
                }
                if (index >= 0 && index < letters.length && index != touched) {
                    touched = index;
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(letters[index]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the moves and the release coming to this view.
        return true;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
