/*
 * Declares a final class with no members of its own.
 */
package com.soldevex.crippd;

public final class ResourceHolder
{
}
