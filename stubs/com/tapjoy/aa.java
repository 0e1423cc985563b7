// Stand-in for the Tapjoy ad SDK (not rebuilt): the callback handed to a connect call.
package com.tapjoy;

public interface aa {
}
