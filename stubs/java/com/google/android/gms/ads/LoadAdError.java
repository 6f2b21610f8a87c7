// Stand-in for the Google Mobile Ads SDK (its API artifact is not served): it loads no ads.
package com.google.android.gms.ads;

/**
 * No response info here, unlike the SDK's LoadAdError.
 */
public final class LoadAdError extends AdError {
}
