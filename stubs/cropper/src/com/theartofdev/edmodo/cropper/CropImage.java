/*
 * Stand-in for CropImage of the image cropper library com.theartofdev.edmodo:android-image-cropper,
 * which is not served here. It has only what the app calls: CropImage.activity().start(context,
 * fragment), CropImage.getActivityResult(data) with getUri() / getError(), and the request and
 * error-result codes. The work (pick, crop, save) is done by CropImageActivity.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {

    /**
     * Request code of the crop activity; its result arrives in the fragment's onActivityResult.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * Result code when the picked image could not be cropped; getError() tells why.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Result extras: the Uri of the cropped image file, or the error.
     */
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    /**
     * Builder for the crop activity: pick an image, then crop it.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result in the data of onActivityResult, or null when there is none (cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // When the Intent has neither extra, this stub returns an ActivityResult with a null Uri
        // and a null error. The library returns null in that case, because it reads the whole
        // result as a single parcelable extra.
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        Exception error = (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR);
        return new ActivityResult(uri, error);
    }

    public static final class ActivityBuilder {

        ActivityBuilder() {
        }

        /**
         * Starts the crop activity; the result goes to the fragment's onActivityResult with
         * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * The cropped image: a file: Uri in the app's cache dir (null on error).
         */
        public Uri getUri() {
            return uri;
        }

        /**
         * Why cropping failed (with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE), else null.
         */
        public Exception getError() {
            return error;
        }
    }
}
