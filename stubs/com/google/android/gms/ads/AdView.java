/*
 * Stand-in for the ad service's AdView, which the app only declares; it shows no ads.
 */
package com.google.android.gms.ads;

public class AdView {
}
