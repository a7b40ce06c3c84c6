// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

import android.content.Context;
import android.util.DisplayMetrics;

/** An eighth of the screen's longest side. */
public class SmallSize extends Size {
    @Override
    public int maxSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, Math.max(metrics.widthPixels, metrics.heightPixels) / 8);
    }
}
