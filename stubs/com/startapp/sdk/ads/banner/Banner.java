// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner view that layouts hold; it shows nothing without real ads.
 */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
