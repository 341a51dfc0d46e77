// Replacement for the image loader library's drawable: the decoded bitmap of a loaded image.
package com.image.loader.load.resource.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class LoadedDrawable extends BitmapDrawable {

    public LoadedDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
