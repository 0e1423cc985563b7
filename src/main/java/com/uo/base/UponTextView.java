/*
 * Gives each instance the game's font. The Typeface is loaded from the app's assets by the first
 * instance and then shared through a static field.
 */
package com.uo.base;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * TextView in the game's font.
 */
public class UponTextView extends TextView {
    private static Typeface typeface;

    public UponTextView(Context context) {
        super(context);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/856-CAI978.ttf");
        }
        setTypeface(typeface);
    }
}
