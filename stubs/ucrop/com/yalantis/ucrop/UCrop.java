// Stand-in for uCrop (com.yalantis.ucrop, refused by the registry): the crop options the app sets; the
// RxPaparazzo stand-in applies them (the picked image is cropped to the chosen aspect ratio, centred).
package com.yalantis.ucrop;

import com.yalantis.ucrop.model.AspectRatio;

public final class UCrop {
    private UCrop() {
    }

    public static class Options {
        private int statusBarColor;
        private int toolbarColor;
        private boolean showCropGrid = true;
        private int[] allowedGestures = {UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL};
        private boolean hideBottomControls;
        private int aspectRatioSelectedByDefault;
        private AspectRatio[] aspectRatioOptions;

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
            allowedGestures = new int[]{tabScale, tabRotate, tabAspectRatio};
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatio) {
            if (selectedByDefault >= aspectRatio.length) {
                throw new IllegalArgumentException("Index [selectedByDefault = " + selectedByDefault
                        + "] cannot be higher than aspect ratio options count [count = " + aspectRatio.length + "].");
            }
            aspectRatioSelectedByDefault = selectedByDefault;
            aspectRatioOptions = aspectRatio;
        }

        /** The aspect ratio the crop uses, or null to keep the picture's own. */
        public AspectRatio getSelectedAspectRatio() {
            return aspectRatioOptions != null ? aspectRatioOptions[aspectRatioSelectedByDefault] : null;
        }
    }
}
