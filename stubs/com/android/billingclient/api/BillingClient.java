package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Billing, which is not served here. No store stands behind it and nothing
 * is ever bought, so it answers unpaid; only a test may fill PURCHASED_FOR_TEST.
 */
public final class BillingClient {

    public static final Set<String> PURCHASED_FOR_TEST = new HashSet<>();

    public static boolean isPurchased( String productId ) {
        return PURCHASED_FOR_TEST.contains( productId );
    }
}
