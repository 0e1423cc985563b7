/*
 * Builds the success, cancel and error addresses and the payment page address from one prefix,
 * loads the payment page in a full-screen WebView, and hands page changes to PaypalWebClient,
 * which can compare them with the three stored addresses.
 */
package com.uo.mob;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.uo.base.ServerInfo;

/**
 * PayPal's page for the gem pack in GameState.serverConfig. PaypalWebClient ends the screen on the
 * success, cancel or error page; the back key cancels.
 */
public class PaypalActivity extends BaseActivity {
    String successUrl;
    String cancelUrl;
    String errorUrl;
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String base = ServerInfo.baseUrl + "/paypal/";
        successUrl = base + "success";
        cancelUrl = base + "cancel";
        errorUrl = base + "error";
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new PaypalWebClient(this));
        // GameState.serverConfig must already hold the chosen pack when this screen is created,
        // since its level and rate go straight into the query.
        webView.loadUrl(base + "pay?player=" + GameState.playerId + "&level="
                + GameState.serverConfig.level + "&amount=" + GameState.serverConfig.rate);
    }

    static void cancelPayment(PaypalActivity activity) {
        // RESULT_CANCELED tells the screen that started this one that no payment was made.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes through a posted task, and returning true stops the default
            // back handling from also running.
            handler.post(new PaypalFinishTask(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
