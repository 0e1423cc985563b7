// Stand-in for the Tapjoy ad SDK (not rebuilt): the listener of a display-ad request.
package com.tapjoy;

public interface o {
    void a(p ad);

    void a(String error);
}
