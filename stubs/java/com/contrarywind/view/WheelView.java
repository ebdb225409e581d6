// Stand-in for Android-PickerView's wheel (com.contrarywind): not served by any registry here.
// Holds its adapter's items and the current index and draws the rows around it, the current one in the
// centre between two divider lines. A drag (or a tap on a row) moves the index by whole rows and reports
// it to the OnItemSelectedListener; scrollToItem(int) does the same from code (tests).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType {FILL, WRAP}

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private int currentItem;
    private boolean cyclic = true;
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6F;
    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8, TEXT_COLOR_CENTER = 0xFF2A2A2A, DIVIDER_COLOR = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return Math.max(0, Math.min(currentItem, getItemsCount() - 1));
    }

    /** Moves to the given row as a finished scroll does and reports it to the listener. */
    public void scrollToItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        invalidate();
        if (listener != null) listener.onItemSelected(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextSize(float size) {
        if (size > 0) paint.setTextSize(getResources().getDisplayMetrics().density * size);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) this.lineSpacingMultiplier = Math.max(1.0F, Math.min(4.0F, lineSpacingMultiplier));
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) visibleCount += 1;
        itemsVisible = visibleCount + 2;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item instanceof Integer ? String.format("%02d", (Integer) item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * (itemsVisible - 1)), heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced, with no label, whereas the library draws them on a
     * curved drum that shrinks them toward the edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) return;
        float h = itemHeight(), cy = getHeight() / 2F, cx = getWidth() / 2F;
        int current = getCurrentItem();
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float w = paint.measureText(text(current)) / 2 + h / 2;
            left = cx - w;
            right = cx + w;
        }
        paint.setColor(DIVIDER_COLOR);
        canvas.drawLine(left, cy - h / 2, right, cy - h / 2, paint);
        canvas.drawLine(left, cy + h / 2, right, cy + h / 2, paint);
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int offset = -itemsVisible / 2; offset <= itemsVisible / 2; offset++) {
            int index = current + offset;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            String s = text(index);
            paint.setColor(offset == 0 ? TEXT_COLOR_CENTER : TEXT_COLOR_OUT);
            canvas.drawText(s, cx - paint.measureText(s) / 2, cy + offset * h + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            int rows = Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    ? Math.round((event.getY() - getHeight() / 2F) / itemHeight())
                    : Math.round(-dy / itemHeight());
            // The wheel jumps at once, with no animation or fling, and scrollToItem tells the
            // listener before onTouchEvent returns; the library scrolls smoothly and reports the
            // row only after the wheel settles.
            if (rows != 0) scrollToItem(getCurrentItem() + rows);
        }
        return true;
    }
}
