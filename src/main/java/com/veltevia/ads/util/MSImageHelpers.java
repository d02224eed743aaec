/*
 * Loads bitmaps from file paths and shrinks any that exceed a target box, keeping the aspect ratio
 * and writing the result back over the same file as PNG. Files that cannot be decoded are deleted,
 * and a file is rewritten only when a scaled copy was actually produced.
 */
package com.veltevia.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MSImageHelpers {
    public static final int COMPRESSION_QUALITY = 100;

    public static final Bitmap.CompressFormat COMPRESSION_FORMAT = Bitmap.CompressFormat.PNG;

    public static Bitmap loadLocalImage(String imageFilepath) {
        Bitmap img = null;

        if (imageFilepath != null && !imageFilepath.equals("")) {
            img = BitmapFactory.decodeFile(imageFilepath);
            // decodeFile yields null when the file is missing or unreadable as an image, so the
            // bad file is removed and callers get null.
            if (img == null) {
                File file = new File(imageFilepath);
                if (file.exists()) {
                    file.delete();
                }
                Log.e("VelteVia", "Unable to decode bitmap file: " + imageFilepath);
            }
        }
        return img;
    }

    public static void writeToCacheFile(Bitmap image, String imageFilepath) {
        if (image != null) {
            // Passing false truncates any existing file instead of appending to it.
            try (OutputStream output = new FileOutputStream(new File(imageFilepath), false)) {
                image.compress(COMPRESSION_FORMAT, COMPRESSION_QUALITY, output);
            } catch (Exception e) {
                Log.e("VelteVia", "Couldn't write asset to file", e);
            }
        }
    }

    public static void resizeAndSaveImageIfNecessary(String imageFilepath, int targetWidth, int targetHeight) {
        Bitmap image = loadLocalImage(imageFilepath);
        resizeAndSaveImageIfNecessary(image, imageFilepath, targetWidth, targetHeight);
    }

    public static void resizeAndSaveImageIfNecessary(Bitmap image, String imageFilepath, int targetWidth, int targetHeight) {
        Bitmap newImage = resizeImageIfNecessary(image, targetWidth, targetHeight);
        // Null means there was no image, a zero target, or the image already fits, so the file is
        // left as it was.
        if (newImage != null) {
            writeToCacheFile(newImage,imageFilepath);
        }
    }
    private static Bitmap resizeImageIfNecessary(Bitmap image, int targetWidth, int targetHeight) {
        Bitmap newImage = null;
        // A zero target width or height skips resizing altogether rather than scaling to nothing.
        if (image == null || targetWidth == 0 || targetHeight == 0) {
            //Nothing to do, bail out early
        } else if (image.getWidth() > targetWidth || image.getHeight() > targetHeight) {

            double wRatio = (double)targetWidth / image.getWidth();
            double hRatio = (double)targetHeight / image.getHeight();

            // Using the smaller ratio makes both sides fit; for example, 400x200 into 100x100
            // gives ratios 0.25 and 0.5, so the result is 100x50.
            double resizeRatio = Math.min(wRatio,hRatio);

            int newHeight = (int)Math.floor(image.getHeight() * resizeRatio);
            int newWidth = (int)Math.floor(image.getWidth() * resizeRatio);

            if (newWidth != image.getWidth() || newHeight != image.getHeight()) {
                newImage = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
            }
        } else {
            //Do nothing because the image is within the required size range
        }
        return newImage;
    }
}
