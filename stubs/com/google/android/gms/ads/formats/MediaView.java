// Stand-in for an ad service that cannot be had here: no ad ever loads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's media plays in. */
public class MediaView extends FrameLayout {
    /**
     * Renders no media, unlike the SDK.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
