package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, which is not served here: no ad network is
 * asked; a loaded banner is a plain placeholder that says "Ad".
 */
public class AdView extends TextView {

    public AdView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    /**
     * Sets the text at once; the SDK fetches asynchronously.
     */
    public void loadAd( AdRequest request ) {
        setText( "Ad" );
    }
}
