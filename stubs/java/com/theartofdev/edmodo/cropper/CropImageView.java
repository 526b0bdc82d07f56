// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not served here):
// only its Guidelines option, which the callers pass to CropImage.activity(...).
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    /** When the crop window's guidelines show. */
    public enum Guidelines {
        ON
    }
}
