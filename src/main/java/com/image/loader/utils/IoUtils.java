package com.image.loader.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;

/**
 * IO utils.
 *
 */
public final class IoUtils {

    public static final int BUFFER_SIZE = 32 * 1024;	//32768

    /**
     * Defines proportion of length of input stream which will be copied for {@linkplain CopyListener listener}
     * notification
     */
    public static final int PROGRESS_THRESHOLD = 75;	//75%

    private IoUtils() {
    }

    /**
     * Closes stream and ignore any errors while close it.
     *
     * @param closeable Closeable
     */
    public static void closeSilently(Closeable closeable) {
        try {
            // Any Exception is swallowed, including the one thrown for a null argument.
            closeable.close();
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Reads all data from stream and closes it silently
     *
     * @param is Input stream
     */
    public static void drainAndClose(InputStream is) {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                // Data is discarded. A read error ends draining, and the stream is closed either
                // way.
                int read = is.read(buffer, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
            }
        } catch (IOException e) {
        	/* do nothing */ 
        } finally {
        	closeSilently(is);
        }
    }

    /**
     * Copies stream, fires progress events by {@link CopyListener listener}, can be interrupted by listener.
     *
     * @param is  Input stream
     * @param os  Output stream
     * @param listener null-ok; Listener of copying progress and controller of copying interrupting
     * @return <b>true</b> - if stream copied successfully; <b>false</b> - if copying was interrupted by listener
     * @throws IOException
     */
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener)
            throws IOException {
        return copyStreamWithBuffer(is, os, listener, BUFFER_SIZE);
    }

    public static boolean copyStreamWithBuffer(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        // The stream's available() count at the start is reported to the listener as the total.
        int total = is.available();

        byte[] bytes = new byte[bufferSize];
        int read, loaded = 0;
        // The listener is called once with 0 before any read, so it can cancel before anything is
        // written.
        if (shouldStopCopying(listener, loaded, total)) {
            return false;
        }
        while ((read = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, read);

            loaded += read;
            if (shouldStopCopying(listener, loaded, total)) {
                // Bytes already written stay in os, and neither stream is closed here.
                return false;
            }
        }
        return true;
    }

    private static boolean shouldStopCopying(CopyListener listener, int loaded, int total) {
        if (listener != null) {
            boolean shouldContinue = listener.onBytesCopied(loaded, total);
            if (!shouldContinue) {
                // A cancel is honoured only below 75%. Example: with a total of 1000, 700 loaded
                // stops the copy; at 800 loaded the listener's false is ignored. With an unknown
                // total (0, as a network stream's available() gives) a cancel is always honoured.
                if (total <= 0 || (loaded * 100 / total) < IoUtils.PROGRESS_THRESHOLD) {
                    return true; // the interrupt is honoured only while less than <PROGRESS_THRESHOLD> percent is loaded, or the total is unknown
                }
            }
        }
        return false;
    }
}
