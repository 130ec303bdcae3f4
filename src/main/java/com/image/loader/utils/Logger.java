package com.image.loader.utils;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Utility class for logging
 *
 */
public final class Logger {

    private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
    /**
     * volatile, so enable or disable on one thread is seen by loggers on other threads.
     */
    private static volatile boolean disabled = false;

    private Logger() {
    }

    /** Enables logging (previously {@link Logger#disable() disabled}) for all */
    public static void enable() {
    	disabled = false;
    }

    /** Disables logging (previously {@link Logger#enable() enabled}) for all */
    public static void disable() {
    	disabled = true;
    }

    /**
     * Log a message.
     *
     * @param priority Log priority
     * @param ex       Exception
     * @param message  Message
     * @param args     Arguments
     */
    private static void log(int priority, Throwable ex, String message, Object... args) {
        if (disabled) {
            return;
        }

        // Formats only when arguments are given, so a message containing a literal % and no
        // arguments is logged unchanged.
        if (args.length > 0) {
            message = String.format(message, args);
        }

        String log;
        if (ex == null) {
            log = message;
        } else {
            // Without a message, the exception's own message is used, followed by a newline and
            // the full stack trace.
            String logMessage = message == null ? ex.getMessage() : message;
            String logBody = Log.getStackTraceString(ex);
            log = String.format(MESSAGE_FORMAT, logMessage, logBody);
        }
        // Every level goes out under the single ImageLoader.TAG.
        Log.println(priority, ImageLoader.TAG, log);
    }

    /**
     * Sends a {@link android.util.Log#DEBUG} log message.
     *
     * @param message Message
     * @param args    Arguments
     */
    public static void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    /**
     * Sends a {@link android.util.Log#INFO} log message.
     *
     * @param message Message
     * @param args    Arguments
     */
    public static void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    /**
     * Sends a {@link android.util.Log#WARN} log message.
     *
     * @param message Message
     * @param args    Arguments
     */
    public static void warn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    /**
     * Sends a {@link android.util.Log#ERROR} log message.
     *
     * @param message Message
     * @param args    Arguments
     */
    public static void error(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    /**
     * Sends a {@link android.util.Log#ERROR} log message.
     *
     * @param ex      Exception to log
     * @param message Message
     * @param args    Arguments
     */
    public static void logError(Throwable ex, String message, Object... args) {
        log(Log.ERROR, ex, message, args);
    }

    /**
     * Log exception
     *
     * @param e Exception to log
     */
    public static void logException(Throwable e) {
        // The empty argument array skips formatting, so the null message is never passed to
        // String.format.
        log(Log.ERROR, e, null, new Object[0]);
    }
}
