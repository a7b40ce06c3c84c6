// Stand-in for uCrop (com.yalantis.ucrop, refused by the registry): the crop options the app sets; the
// RxPaparazzo stand-in applies them (the picked image is cropped to the chosen aspect ratio, centred).
package com.yalantis.ucrop;

/** Gesture constants of the crop screen's tabs (the stand-in crops without a screen). */
public final class UCropActivity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private UCropActivity() {
    }
}
