// Stand-in for GifView (com.cunoraz.gifview.library), which no registry serves: a view that shows
// the resource given to setGifResource.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resourceId) {
        setImageResource(resourceId);
    }
}
