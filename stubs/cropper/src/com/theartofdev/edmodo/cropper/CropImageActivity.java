/*
 * Stand-in for CropImageActivity of the image cropper library
 * com.theartofdev.edmodo:android-image-cropper, which is not served here. It shows no crop window:
 * it lets the user pick an image (ACTION_GET_CONTENT), crops it as the library does when its
 * default crop window is accepted (centred, 10% in from each side, same aspect ratio), saves it as
 * a JPEG in the cache dir and returns its file: Uri (see CropImage.getActivityResult).
 * The app's manifest must declare this activity.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    /**
     * Share of the width and of the height left out on each side (the library's default
     * initial crop window padding).
     */
    private static final float PADDING_RATIO = 0.1f;

    /**
     * Larger images are decoded at a power-of-two fraction so that no side exceeds this.
     */
    private static final int MAX_SIDE = 2048;

    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the picker is already open; its result still comes here.
        if (savedInstanceState != null) {
            return;
        }
        // Only a document picker is offered here. The library, when started without an image,
        // opens a chooser that also lets the user take a photo with the camera.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            finishWithError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        if (resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Uri cropped = cropToCache(picked);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error));
        finish();
    }

    /**
     * Decodes the picked image upright, crops it and writes it to a new file in the cache dir.
     */
    Uri cropToCache(Uri source) throws IOException {
        Bitmap bitmap = rotateByExif(source, decodeSampled(source));
        Bitmap cropped = crop(bitmap);
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Failed to write the cropped image");
            }
        }
        return Uri.fromFile(file);
    }

    private Bitmap decodeSampled(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sampleSize = 1;
        // The library crops the picked image at full resolution by default and samples down only
        // when memory runs out. This stub always halves a large image until both sides fit
        // MAX_SIDE: a 5000x3000 photo needs sampleSize 4 (2500 is still over 2048) and is decoded
        // at 1250x750.
        while (bounds.outWidth / sampleSize > MAX_SIDE || bounds.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("The picked file is not an image: " + source);
        }
        return bitmap;
    }

    /**
     * Turns a camera photo upright as its EXIF orientation says (read where the platform can).
     */
    private Bitmap rotateByExif(Uri source, Bitmap bitmap) {
        // Before Android N this stub leaves the image as decoded, while the library reads the EXIF
        // orientation on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return bitmap;
        }
        int degrees;
        try (InputStream in = open(source)) {
            int orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The centred part of the image, PADDING_RATIO in from each side.
     */
    static Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = Math.round(width * PADDING_RATIO);
        int top = Math.round(height * PADDING_RATIO);
        int cropWidth = width - 2 * left;
        int cropHeight = height - 2 * top;
        if (cropWidth < 1 || cropHeight < 1) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        return in;
    }
}
