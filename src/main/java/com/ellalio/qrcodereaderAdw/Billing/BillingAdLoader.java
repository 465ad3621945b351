package com.ellalio.qrcodereaderAdw.Billing;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Shows a banner in adView unless ad removal was bought. The second argument is unused. */
public class BillingAdLoader {

    public static final String REMOVE_ADS = "remove_ads";

    public BillingAdLoader( Activity activity, Object unused, AdView adView ) {
        // The purchase is read once, here; buying ad removal later leaves a loaded banner until
        // the next loader is built.
        if (BillingClient.isPurchased( REMOVE_ADS )) {
            adView.setVisibility( View.GONE );
        } else {
            adView.loadAd( new AdRequest.Builder().build() );
        }
    }
}
