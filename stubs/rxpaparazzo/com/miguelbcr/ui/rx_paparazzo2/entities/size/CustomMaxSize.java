// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

import android.content.Context;

public class CustomMaxSize extends Size {
    private final int maxImageSize;

    public CustomMaxSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    @Override
    public int maxSide(Context context) {
        return maxImageSize;
    }
}
