// Stand-in for an outside library's worker (not rebuilt): releasing it does nothing.
package com.b.a.a;

public class a {
    public void a() {
    }
}
