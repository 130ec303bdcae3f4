/*
 * Holds one compile-time boolean constant, disabledFlag, fixed at false.
 */
package com.soldevex.crippd;

public final class Flags
{
	public static final boolean disabledFlag = false;
}
