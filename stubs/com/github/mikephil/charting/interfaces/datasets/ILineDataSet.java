/*
 * Stand-in for the MPAndroidChart v2 API that the week screen calls (no registry serves it). It
 * draws nothing; it keeps what it is given.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
