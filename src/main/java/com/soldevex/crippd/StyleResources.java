/*
 * Lists the style resource ids, with top bytes 0x7f and 0x08, so code can apply a theme or widget
 * style by field.
 */
package com.soldevex.crippd;

/**
 * Style ids 0x7f080000 to 0x7f080011: 18 entries, each low half used once. They are listed by
 * name, so CropButton holds the lowest id, 0x7f080000.
 */
public final class StyleResources
{
    public static final int ActionButtonStyle = 0x7f08000e;
    public static final int ActivityDialog = 0x7f080011;
    /**
     * AppBaseTheme (0x0009) and AppTheme (0x000a) are neighbouring but distinct ids, each naming
     * its own style.
     */
    public static final int AppBaseTheme = 0x7f080009;
    public static final int AppTheme = 0x7f08000a;
    public static final int CropButton = 0x7f080000;
    public static final int CustomTabPageIndicator = 0x7f080010;
    public static final int MyActionBar = 0x7f08000b;
    public static final int MyActionBarTitleText = 0x7f08000d;
    public static final int OverFlow = 0x7f08000c;
    public static final int StyledIndicators = 0x7f08000f;
    public static final int TextAppearance_TabPageIndicator = 0x7f080004;
    public static final int Theme_PageIndicatorDefaults = 0x7f080001;
    /**
     * Widget (0x0002) and Widget_IconPageIndicator (0x0005) are separate ids; the underscored name
     * is a field of its own.
     */
    public static final int Widget = 0x7f080002;
    public static final int Widget_IconPageIndicator = 0x7f080005;
    public static final int Widget_TabPageIndicator = 0x7f080003;
    public static final int com_facebook_loginview_default_style = 0x7f080006;
    public static final int com_facebook_loginview_silver_style = 0x7f080007;
    public static final int tooltip_bubble_text = 0x7f080008;
}
