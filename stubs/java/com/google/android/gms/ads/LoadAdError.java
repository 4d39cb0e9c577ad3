/*
 * Stand-in for the ad library's load error, the only answer the stand-in AdView gives.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
