// Stand-in for the waps offer-wall SDK (not rebuilt): the listener that gets a point count.
package com.waps;

public interface e {
    void a(int points);
}
