// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An icon: a drawn bitmap, or a resource decoded when first drawn. */
public class BitmapDescriptor {
    private final int res;
    private Bitmap bitmap;

    BitmapDescriptor(int res, Bitmap bitmap) {
        this.res = res;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, res);
        }
        return bitmap;
    }
}
