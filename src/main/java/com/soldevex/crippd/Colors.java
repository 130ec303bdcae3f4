/*
 * Holds 48 named int constants, each a compile-time constant copied into any class that reads it
 * when that class compiles. The values fill 0x7f050000 to 0x7f05002f with no gap or repeat, while
 * the declarations follow name order, so related colors are often far apart in value.
 */
package com.soldevex.crippd;

public final class Colors {
	public static final int background_screen = 0x7f05002a;
	/**
	 * Every com_facebook_ color sits in the block 0x7f05001f to 0x7f050029.
	 */
	public static final int com_facebook_blue = 0x7f050021;
	public static final int com_facebook_likeboxcountview_border_color = 0x7f050028;
	public static final int com_facebook_likeboxcountview_text_color = 0x7f050029;
	public static final int com_facebook_likebutton_text_color = 0x7f050027;
	public static final int com_facebook_likeview_text_color = 0x7f050026;
	public static final int com_facebook_loginview_text_color = 0x7f050025;
	public static final int com_facebook_picker_search_bar_background = 0x7f05001f;
	public static final int com_facebook_picker_search_bar_text = 0x7f050020;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f050023;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f050022;

	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f050024;
	public static final int common_action_bar_splitter = 0x7f050009;
	/**
	 * The eight common_signin_btn text states take the first values, 0x7f050000 to 0x7f050007,
	 * dark then light, each in the order default, pressed, disabled, focused rather than the name
	 * order used here.
	 */
	public static final int common_signin_btn_dark_text_default = 0x7f050000;
	public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
	public static final int common_signin_btn_dark_text_focused = 0x7f050003;
	public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
	public static final int common_signin_btn_default_background = 0x7f050008;
	public static final int common_signin_btn_light_text_default = 0x7f050004;
	public static final int common_signin_btn_light_text_disabled = 0x7f050006;
	public static final int common_signin_btn_light_text_focused = 0x7f050007;
	public static final int common_signin_btn_light_text_pressed = 0x7f050005;
	/**
	 * These two sit apart from the other sign-in colors at 0x7f05002c and 0x7f05002d, just before
	 * the two vpi__ theme colors that close the range.
	 */
	public static final int common_signin_btn_text_dark = 0x7f05002c;
	public static final int common_signin_btn_text_light = 0x7f05002d;
	/**
	 * The default_ indicator colors fill 0x7f050016 to 0x7f05001e in the order circle, line,
	 * title, underline.
	 */
	public static final int default_circle_indicator_fill_color = 0x7f050016;
	public static final int default_circle_indicator_page_color = 0x7f050017;
	public static final int default_circle_indicator_stroke_color = 0x7f050018;
	public static final int default_line_indicator_selected_color = 0x7f050019;
	public static final int default_line_indicator_unselected_color = 0x7f05001a;
	public static final int default_title_indicator_footer_color = 0x7f05001b;
	public static final int default_title_indicator_selected_color = 0x7f05001c;
	public static final int default_title_indicator_text_color = 0x7f05001d;
	public static final int default_underline_indicator_selected_color = 0x7f05001e;
	public static final int popupmenu = 0x7f05002b;
	/**
	 * The tab colors are not paired by value: tab_unselected_color is lowest at 0x7f050012 and
	 * tab_selected_color highest at 0x7f050015.
	 */
	public static final int tab_selected_bg = 0x7f050013;
	public static final int tab_selected_color = 0x7f050015;
	public static final int tab_unselected_bg = 0x7f050014;
	public static final int tab_unselected_color = 0x7f050012;
	/**
	 * The vpi__ holo colors come in dark and light pairs one apart, dark first, across 0x7f05000a
	 * to 0x7f050011.
	 */
	public static final int vpi__background_holo_dark = 0x7f05000a;
	public static final int vpi__background_holo_light = 0x7f05000b;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f05000e;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f05000f;
	public static final int vpi__bright_foreground_holo_dark = 0x7f05000c;
	public static final int vpi__bright_foreground_holo_light = 0x7f05000d;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f050010;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f050011;
	public static final int vpi__dark_theme = 0x7f05002e;
	public static final int vpi__light_theme = 0x7f05002f;
}
