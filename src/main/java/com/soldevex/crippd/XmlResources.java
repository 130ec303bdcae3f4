/*
 * Holds one xml resource id; LayoutResources.main is a different resource.
 */
package com.soldevex.crippd;

public final class XmlResources 
{
    public static final int main = 0x7f0c0000;
}
