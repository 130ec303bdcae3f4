package com.image.loader.utils;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Provides calculation utils for {@linkplain ImageSize image size}.
 *
 */
public final class ImageSizeUtils {

    /**
     * Lowest value assumed for the maximum texture size reported by OpenGL
     */
    private static final int MIN_TEXTURE_SIZE = 2048;

    private static ImageSize maxTextureSize;

    static {
        int[] maxTextureSizeBuffer = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuffer, 0);
        // The GL limit is read once, when the class loads. If it reports less than 2048 (for
        // example 0), 2048 is used, so the limit is never below that.
        int maxTextureSize = Math.max(maxTextureSizeBuffer[0], MIN_TEXTURE_SIZE);
        ImageSizeUtils.maxTextureSize = new ImageSize(maxTextureSize, maxTextureSize);
    }

    private ImageSizeUtils() {
    }


    /**
     * Returns the smallest int scale at which the image fits into the maximum texture size.
     *
     * @param imageSize       Original image bitmap
     * @return int scale
     */
    public static int calculateTextureScale(ImageSize imageSize) {
        int currentWidth = imageSize.getWidth();
        int currentHeight = imageSize.getHeight();
        int maxWidth = maxTextureSize.getWidth();
        int maxHeight = maxTextureSize.getHeight();

        float widthRatio = (float) currentWidth / maxWidth;
        float heightRatio = (float) currentHeight / maxHeight;
        // Each ratio is rounded up. Example: 5000x1000 with a 2048 limit gives ceil(2.44)=3 and
        // ceil(0.49)=1, so the result is 3. Images within the limit give 1.
        return Math.max((int) Math.ceil(widthRatio), (int) Math.ceil(heightRatio));
    }

    /**
     * Returns int scale value for sampling a bitmap.
     * With power of 2 scaling the values are ..., 2, 4, 8, ... and so on.
     *
     * @param imageSize       Original image bitmap size (bitmap size on disk)
     * @param targetImageSize Target image size (Image View size)
     * @param viewScaleType   View scale type
     * @return int scale
     */
    public static int calculateSampleSize(ImageSize imageSize, ImageSize targetImageSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int targetWidth = targetImageSize.getWidth();
        int targetHeight = targetImageSize.getHeight();

        int scale = 1;
        // Integer division, so the target sizes must be positive or this throws
        // ArithmeticException.
        int widthScale = width / targetWidth;
        int heightScale = height / targetHeight;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    // Halves while either half still reaches the target. Example: 1000x800 into
                    // 200x200 goes to 500x400, then 250x200, so the scale is 4.
                    while (width / 2 >= targetWidth || height / 2 >= targetHeight) {
                        width /= 2;
                        height /= 2;
                        scale *= 2;
                    }
                } else {
                    // Example: 1000x800 into 300x300 gives widthScale 3 and heightScale 2.
                    // FIT_INSIDE takes 3, CROP takes 2.
                    scale = Math.max(widthScale, heightScale); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    // Width is halved before the test, and height is halved only if the width test
                    // passes. Halving continues while both stay at or above the target: 1000x800
                    // into 200x200 gives 4.
                    while ((width /= 2) >= targetWidth && (height /= 2) >= targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(widthScale, heightScale); // min
                }
                break;
        }

        // Clamped to at least 1, so sampling never enlarges an image smaller than the target.
        return scale < 1 ? 1 : scale;
    }

    /**
     * Computes size to which image should be scale<br />
     *
     * @param viewSize     Image view
     * @param imageSize Image real size
     * @return {@link ImageSize}
     */
    public static ImageSize computeTargetSize(ImageAware viewSize, ImageSize imageSize) {
        // Define target size
        int destWidth = viewSize.getWidth();
        // A view size of zero or below, such as an unmeasured view, falls back to the image's own
        // size, so that axis is not scaled.
        if (destWidth <= 0) {
            destWidth = imageSize.getWidth();
        }
        int destHeight = viewSize.getHeight();
        if (destHeight <= 0) {
            destHeight = imageSize.getHeight();
        }
        return new ImageSize(destWidth, destHeight);
    }

    /**
     * Computes scale of original image size to target image view size in incoming {@link ViewScaleType view scale
     * type}.
     *
     * @param imageSize       Original image size
     * @param targetImageSize Target image size (view size)
     * @param viewScaleType   View scale type
     * @return Computed scale size. Returns 1 if the image needs no scaling.
     */
    public static float computeScale(ImageSize imageSize, ImageSize targetImageSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int targetWidth = targetImageSize.getWidth();
        int targetHeight = targetImageSize.getHeight();

        float widthScale = (float) width / targetWidth;
        float heightScale = (float) height / targetHeight;

        int destWidth;
        int destHeight;
        // Chooses which axis matches the target exactly. FIT_INSIDE takes the larger ratio so the
        // other side fits; CROP takes the smaller so the other side overflows.
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && (widthScale >= heightScale))
                || (viewScaleType == ViewScaleType.CROP && (widthScale < heightScale))) {
            destHeight = (int) (height / widthScale);
            destWidth = targetWidth;
        } else {
            destWidth = (int) (width / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        // && binds tighter than ||. Without power-of-2 scaling, only shrinking in both axes
        // counts. With it, any change in both axes counts. Example: 1000x500 into 200x200 with
        // FIT_INSIDE gives 200x100, so the scale is 0.2.
        if (!powerOf2Scale && (destWidth < width && destHeight < height) || powerOf2Scale && (destWidth != width && destHeight != height)) {
            scale = (float) destWidth / width;
        }
        return scale;
    }
}
