package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 request response (sign-in service, not available here).
 */
public class Response {
}
