package com.uo.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app in its host, from the launcher on, with the user's taps from -Dtaps (space
 * separated, see Host.tap) and the SIM from -Dsim; each screen is printed and saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.printing = true;
        // The device's SIM (-Dsim, its subscriber id): a China Unicom or Telecom one pays through Alipay.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId(System.getProperty("sim"));
        host.launch();
        host.screen("start");
        for (String action : System.getProperty("taps", "").trim().split("\\s+")) {
            if (action.length() > 0) {
                host.tap(action);
                host.screen(action);
            }
        }
        host.stop();
    }
}
