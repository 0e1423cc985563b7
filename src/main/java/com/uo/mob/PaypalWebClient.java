/*
 * Watches page loads in the payment WebView and closes PaypalActivity when a finished URL starts
 * with its successUrl, cancelUrl or errorUrl. It sets the result to -1, 0 or 1 respectively before
 * finishing. Any other URL leaves the activity open.
 */
package com.uo.mob;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaypalWebClient extends WebViewClient {
    final PaypalActivity activity;

    PaypalWebClient(PaypalActivity paypalActivity) {
        this.activity = paypalActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The prefixes are checked in this order, so a URL matching more than one takes the first
        // result.
        if (url.startsWith(this.activity.successUrl)) {
            // -1 and 0 equal Activity.RESULT_OK and RESULT_CANCELED, and 1 equals
            // RESULT_FIRST_USER.
            this.activity.setResult(-1);
            this.activity.finish();
            System.gc();
        } else if (url.startsWith(this.activity.cancelUrl)) {
            this.activity.setResult(0);
            this.activity.finish();
            System.gc();
        } else if (url.startsWith(this.activity.errorUrl)) {
            this.activity.setResult(1);
            this.activity.finish();
            System.gc();
        }
        // Logging runs after any finish call, so matched URLs are logged too.
        if (GameState.verboseLog) {
            Log.i("URL", new StringBuilder(String.valueOf(url)).append(" onPageFinished").toString());
        }
    }
}
