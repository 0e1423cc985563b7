/*
 * Horizontal pager showing one adapter page at a time. Touch events go to a GestureDetector built
 * on ScrollGestureListener. scrollToNext and scrollToPrevious shift currentPage by one and start
 * ScrollAnimator over one page width, dispatchScrolled places the incoming page beside the shown
 * one, and onScrollStopped reports the end of a scroll to cycleListener. Page views are built once
 * per index and kept in pages.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Pages of the adapter side by side, one in view. A drag turns one page (ScrollGestureListener), which
 * ScrollAnimator slides in; cycleListener hears of each step.
 */
public class UponScrollView extends ViewGroup {
    BaseAdapter adapter;
    int currentPage;
    int pageCount;
    int pageWidth;
    int scrollDuration = 300;
    CycleListener cycleListener;
    boolean gestureArmed;
    ScrollAnimator scrollAnimator = new ScrollAnimator(this);
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new ScrollGestureListener(this));
    private final View[] pages;

    public UponScrollView(Context context, BaseAdapter adapter, CycleListener cycleListener) {
        super(context);
        this.adapter = adapter;
        this.cycleListener = cycleListener;
        pageCount = adapter.getCount();
        pages = new View[pageCount];
    }

    /** Shows page page, counted from 0, at once. */
    public void setPage(int page) {
        // Clamped into range: with 5 pages, 7 becomes 4 and -1 becomes 0; with no pages it is 0.
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        scrollAnimator.stop();
        cycleListener.onCycleReset();
    }

    public int getPage() {
        return currentPage;
    }

    void scrollToNext() {
        // At the last page nothing happens. currentPage changes before the scroll starts, so it
        // already names the incoming page.
        if (currentPage < pageCount - 1) {
            currentPage++;
            scrollAnimator.startScroll(pageWidth);
        }
    }

    void scrollToPrevious() {
        if (currentPage > 0) {
            currentPage--;
            scrollAnimator.startScroll(-pageWidth);
        }
    }

    /** The page coming in joins the one going out on the side it comes from. */
    void dispatchScrolled(boolean toLeft) {
        // A page is added only while a single page is shown. Example: with the shown page at 0 to
        // 480, toLeft lays the incoming page out from 480; otherwise it starts at -480.
        if (getChildCount() == 1) {
            View shown = getChildAt(0);
            addPage(currentPage, toLeft ? shown.getRight() : shown.getLeft() - pageWidth);
        }
    }

    void onScrollStopped() {
        cycleListener.onCycleStop();
    }

    /** Puts the current page in place for the given scroll position and page width. */
    void layoutChildren(int scrollX, int width) {
        // The page's left edge is its offset in the strip minus the scroll: page 2, width 480 and
        // scrollX 960 give 0.
        addPage(currentPage, currentPage * width - scrollX);
    }

    private void addPage(int page, int left) {
        if (pages[page] == null) {
            pages[page] = adapter.getView(page, null, this);
        }
        View view = pages[page];
        addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
        view.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        view.layout(left, 0, left + pageWidth, getHeight());
    }

    @Override
    public void detachAllViewsFromParent() {
        removeAllViewsInLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A relayout happens only on a size or position change or when there is no child. It then
        // leaves just the current page, at left 0.
        if (changed || getChildCount() == 0) {
            pageWidth = r - l;
            removeAllViewsInLayout();
            layoutChildren(currentPage * pageWidth, pageWidth);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Children get the touch only while gestureArmed is true; the detector sees every event
        // either way.
        return !gestureArmed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
