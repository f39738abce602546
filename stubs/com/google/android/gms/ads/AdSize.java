// Stand-in for the Google Mobile Ads SDK, which is not served here; only what this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
