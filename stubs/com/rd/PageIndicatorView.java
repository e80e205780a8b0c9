// Stand-in for com.romandanylyk:pageindicatorview (PageIndicatorView), not served by Maven Central.
// Draws one dot per page of the ViewPager it follows, the selected one in the selected colour; the
// selection follows page changes and adapter changes, and is kept across state save/restore.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.draw.data.Orientation;
import com.rd.draw.data.PositionSavedState;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private static final int DEFAULT_RADIUS_DP = 6;
    private static final int DEFAULT_PADDING_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int selection;
    private final int selectedColor = Color.parseColor("#ffffff");
    private final int unselectedColor = Color.parseColor("#33ffffff");
    private final Orientation orientation = Orientation.HORIZONTAL;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFromPager();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to View: none of the library's piv_ attributes (radius, padding, colours,
     * orientation, animation) are read, so the dots always keep the fixed sizes and colours set
     * here.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        releaseViewPager();
        if (pager == null) return;
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        observe(pager.getAdapter());
        updateFromPager();
    }

    private void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
            observe(null);
            viewPager = null;
        }
    }

    /**
     * This is private here, though the library's setCount and setSelection are public, so only the
     * ViewPager being followed sets the count and selection.
     */
    private void setCount(int count) {
        if (count >= 0 && this.count != count) {
            this.count = count;
            if (selection >= count) selection = Math.max(0, count - 1);
            requestLayout();
            invalidate();
        }
    }

    public int getCount() {
        return count;
    }

    private void setSelection(int position) {
        int clamped = Math.max(0, Math.min(position, count - 1));
        if (clamped != selection) {
            selection = clamped;
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(adapterObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
    }

    private void updateFromPager() {
        if (viewPager == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        setCount(adapter != null ? adapter.getCount() : 0);
        setSelection(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        observe(newAdapter);
        updateFromPager();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) (2 * DEFAULT_RADIUS_DP * density);
        int padding = (int) (DEFAULT_PADDING_DP * density);
        int length = count == 0 ? 0 : count * diameter + (count - 1) * padding;
        int w = orientation == Orientation.HORIZONTAL ? length : diameter;
        int h = orientation == Orientation.HORIZONTAL ? diameter : length;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DEFAULT_RADIUS_DP * density;
        float step = 2 * radius + DEFAULT_PADDING_DP * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            float along = radius + i * step;
            float x = getPaddingLeft() + (orientation == Orientation.HORIZONTAL ? along : radius);
            float y = getPaddingTop() + (orientation == Orientation.HORIZONTAL ? radius : along);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        PositionSavedState state = new PositionSavedState(super.onSaveInstanceState());
        state.setSelectedPosition(selection);
        state.setPosition(selection);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof PositionSavedState) {
            PositionSavedState saved = (PositionSavedState) state;
            super.onRestoreInstanceState(saved.getSuperState());
            selection = saved.getSelectedPosition();
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseViewPager();
        super.onDetachedFromWindow();
    }
}
