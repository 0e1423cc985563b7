// Stand-in for the Alipay secure-pay SDK (billing, not rebuilt): every order ends unpaid, handed back as
// message 99 with a failed result, as the real payer hands its result.
package com.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public final class MobileSecurePayer {
    public static final String UNPAID = "resultStatus={6001};memo={Payment was not made};result={}";

    public boolean a(String orderInfo, Handler handler, Activity activity) {
        Message message = handler.obtainMessage(99, UNPAID);
        handler.sendMessage(message);
        return true;
    }
}
