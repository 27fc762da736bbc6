package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size: a full-width banner this many dp high.
 */
public class AdSize {
    /**
     * Fixed at 50 dp; the SDK's smart banner height depends on the screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
