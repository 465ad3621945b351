package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: there is nothing to set up. */
public final class MobileAds {

    /**
     * Does nothing here; the SDK sets itself up in this call.
     */
    public static void initialize( Context context, String applicationId ) {
    }
}
