// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {
    private final T targetUI;
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.targetUI = targetUI;
        this.data = data;
        this.resultCode = resultCode;
    }

    public T targetUI() {
        return targetUI;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
