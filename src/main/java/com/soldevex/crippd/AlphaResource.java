/*
 * A single compile-time int constant, copied into every class that reads it.
 */
package com.soldevex.crippd;

public final class AlphaResource
{
    public static final int alpha = 0x7f040000;
}
