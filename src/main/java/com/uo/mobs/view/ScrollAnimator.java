/*
 * Runnable that animates a page change in UponScrollView. startScroll hands a Scroller the
 * distance, each run moves every child by the change in the Scroller's x since the previous frame
 * and reposts itself about every 16 ms, and stop snaps the children to currentPage and notifies
 * the scroll view.
 */
package com.uo.mobs.view;

import android.widget.Scroller;

final class ScrollAnimator implements Runnable {
    private Scroller scroller;
    private int lastX;
    final UponScrollView scrollView;

    public ScrollAnimator(UponScrollView owner) {
        scrollView = owner;
        scroller = new Scroller(owner.getContext());
    }

    public void stop() {
        // Detaches the children and calls layoutChildren with currentPage * pageWidth, so the
        // final position comes from the page index rather than from the summed frame offsets.
        scrollView.detachAllViewsFromParent();
        scrollView.layoutChildren(scrollView.currentPage * scrollView.pageWidth, scrollView.pageWidth);
        scrollView.removeCallbacks(this);
        scroller.forceFinished(true);
        scrollView.onScrollStopped();
    }

    public void startScroll(int clientX) {
        // A zero distance starts nothing and leaves any running animation untouched.
        if (clientX == 0) {
            return;
        }
        scrollView.removeCallbacks(this);
        lastX = 0;
        scroller.startScroll(0, 0, -clientX, 0, scrollView.scrollDuration);
        scrollView.post(this);
    }

    @Override
    public void run() {
        if (scrollView.adapter.getCount() == 0) {
            stop();
            return;
        }

        boolean hasMore = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        // The Scroller runs from 0 to -clientX; for clientX 300, a frame at x -50 with lastX 0
        // gives diff -50, moving every child 50 px left with toLeft true.
        int diff = x - lastX;

        int index = scrollView.getChildCount();
        if (index > 0 && diff != 0) {
            boolean toLeft = diff < 0;

            for (--index; index >= 0; --index) {
                scrollView.getChildAt(index).offsetLeftAndRight(diff);
            }
            scrollView.dispatchScrolled(toLeft);
            scrollView.cycleListener.onCycleStart();
            scrollView.invalidate();
        }

        if (hasMore) {
            lastX = x;
            // lastX advances only while frames remain, keeping each diff relative to the frame
            // drawn before it.
            scrollView.postDelayed(this, 16);
        } else {
            stop();
        }
    }
}
