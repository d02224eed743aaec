/*
 * Exercises the image helpers on real PNG files under native Robolectric graphics: writing a
 * bitmap over an existing file and decoding it back, resizing in place against a target size, and
 * the null results and cleanup for unusable paths or files.
 */
package com.veltevia.ads.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MSImageHelpersTest {
    /**
     * The temp file is filled with 100000 zero bytes first, so it already has content that the
     * helper must write over.
     */
    private String write(int width, int height) throws Exception {
        File file = File.createTempFile("img", ".png");
        Files.write(file.toPath(), new byte[100000]);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        MSImageHelpers.writeToCacheFile(image, file.getPath());
        return file.getPath();
    }

    /**
     * Resizes the file in place and then checks the dimensions of the image decoded from that same
     * path.
     */
    private void assertResized(String path, int target, int width, int height) throws Exception {
        MSImageHelpers.resizeAndSaveImageIfNecessary(path, target, 100);
        Bitmap loaded = MSImageHelpers.loadLocalImage(path);
        assertEquals(width, loaded.getWidth());
        assertEquals(height, loaded.getHeight());
    }

    @Test
    public void writesPngOverFileAndLoadsItBack() throws Exception {
        String path = write(3, 2);
        // The second byte of the PNG signature is 'P', so this shows the helper wrote PNG data
        // where the zero bytes were.
        assertEquals('P', Files.readAllBytes(new File(path).toPath())[1]);
        assertEquals(Color.BLUE, MSImageHelpers.loadLocalImage(path).getPixel(2, 1));
        // Writing a recycled bitmap cannot succeed; comparing the entries in /proc/self/fd before
        // and after shows that this failed write leaves no file descriptor open.
        Bitmap recycled = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        File fds = new File("/proc/self/fd");
        int open = fds.list().length;
        MSImageHelpers.writeToCacheFile(recycled, path);
        assertEquals(open, fds.list().length);
    }

    @Test
    public void resizesOnlyImagesLargerThanNonZeroTarget() throws Exception {
        String large = write(400, 200);
        // A target of 0 leaves the 400×200 image as it is.
        assertResized(large, 0, 400, 200);
        // Target 100: the longer side, 400, shrinks to 100, and the aspect ratio is kept, so 200
        // becomes 50.
        assertResized(large, 100, 100, 50);
        // An image already within the target, 50×50 against 100, is not enlarged.
        assertResized(write(50, 50), 100, 50, 50);
    }

    @Test
    public void badPathsGiveNullAndUndecodableFileIsDeleted() throws Exception {
        // An empty file cannot be decoded, so the loader returns null and also deletes the file.
        File junk = File.createTempFile("junk", ".png");
        assertNull(MSImageHelpers.loadLocalImage(junk.getPath()));
        assertFalse(junk.exists());
        assertNull(MSImageHelpers.loadLocalImage(null));
        assertNull(MSImageHelpers.loadLocalImage(""));
    }
}
