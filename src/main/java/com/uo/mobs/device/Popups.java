package com.uo.mobs.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Panels over the current screen, and short messages.
 */
public final class Popups {

    /** Puts the view over its screen and gives it the focus, so that it gets the back key. */
    public static void show(View view) {
        if (view.getParent() == null) {
            ((Activity) view.getContext()).addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /** Takes the view off its screen; the panel below it gets the focus back. */
    public static void hide(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(view);
        if (parent.getChildCount() > 0) {
            parent.getChildAt(parent.getChildCount() - 1).requestFocus();
        }
    }

    public static void dismiss(View view) {
        hide(view);
    }

    public static void showMessage(int message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(int message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
