// Stand-in for the Tapjoy ad SDK (not rebuilt): one display ad (price, name, button text, image and link).
package com.tapjoy;

public class p {
    public String a;
    public String c;
    public Object e;
    public String f;
    public String g;
}
