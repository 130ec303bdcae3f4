package com.image.loader.utils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

/**
 * Utility for {@link DiskCache}
 *
 */
public final class DiskCacheUtils {

    private DiskCacheUtils() {
    }

    /**
     * Returns {@link File file} of cached image.
     *
     * @param uri       Image URI
     * @param diskCache disk cache instance
     * @return {@link File} of cached image or <b>null</b> if image was not cached in disk cache
     */
    public static File findFile(String uri, DiskCache diskCache) {
        // The result is used without a null check, so get must return a File even for uncached
        // URIs. A file that does not exist maps to null.
        File image = diskCache.get(uri);
        return image.exists() ? image : null;
    }

    /**
     * Removes file of cached image.
     *
     * @param imageUri  Image URI
     * @param diskCache disk cache instance
     * @return <b>true</b> - if file was found and deleted; <b>false</b> - otherwise.
     */
    public static boolean removeFile(String imageUri, DiskCache diskCache) {
        File file = diskCache.get(imageUri);
        // File.delete also returns false when the file is absent, so "not cached" and "could not
        // delete" look the same.
        return file.delete();
    }
}
