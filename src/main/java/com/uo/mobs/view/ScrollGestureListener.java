/*
 * Gesture listener that turns a drag into at most one page step of UponScrollView. onDown arms the
 * view and stops any animation; the first accepted onScroll of the drag then calls scrollToNext or
 * scrollToPrevious by the sign of distanceX and disarms, so later scroll events of the same drag
 * are ignored.
 */
package com.uo.mobs.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener implements GestureDetector.OnGestureListener {
    final UponScrollView scrollView;

    ScrollGestureListener(UponScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scrollView.gestureArmed = true;
        // Stopping here snaps the pages to currentPage before the new drag is judged.
        scrollView.scrollAnimator.stop();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keep the parent from intercepting the scroll
        scrollView.getParent().requestDisallowInterceptTouchEvent(true);

        int count = scrollView.getChildCount();
        if (scrollView.gestureArmed) {
            if (count > 0) {
                // If we've scrolled to the bounds of the pageable objects then
                // we ignore scrolling
                if (distanceX > 0 && scrollView.currentPage >= (scrollView.pageCount - 1)
                        || distanceX < 0 && scrollView.currentPage <= 0) {
                    // Returning before disarming keeps the gesture armed, so a drag refused at an
                    // edge can still turn back: on the last of 5 pages, distanceX 12 is refused
                    // but a later -12 moves to the previous page.
                    return false;
                }

                // A positive distanceX means the finger moved left since the previous event, which
                // advances to the next page.
                if (distanceX > 0) {
                    scrollView.scrollToNext();
                } else {
                    scrollView.scrollToPrevious();
                }
            }
            // Also disarms when there are no children, so an empty view swallows the whole drag.
            scrollView.gestureArmed = false;
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
