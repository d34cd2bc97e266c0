/*
 * Stand-in for the MPAndroidChart v2 API that the week screen calls (no registry serves it). It
 * draws nothing; it keeps what it is given.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
