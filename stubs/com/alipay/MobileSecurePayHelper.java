// Stand-in for the Alipay secure-pay SDK (billing, not rebuilt): the pay service counts as installed.
package com.alipay;

import android.content.Context;

public final class MobileSecurePayHelper {
    public MobileSecurePayHelper(Context context) {
    }

    public boolean a() {
        return true;
    }
}
