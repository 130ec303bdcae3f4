/*
 * Holds 44 named int constants, compile-time constants copied into each class that reads them when
 * it compiles. Values fill 0x7f0b0000 to 0x7f0b002b with no gap or repeat, but the declarations
 * follow name order, so neighbours in the list are often far apart in value.
 */
package com.soldevex.crippd;

public final class Dimens {
	/**
	 * Though declared first, the two activity margins hold the highest values, 0x7f0b002a and
	 * 0x7f0b002b.
	 */
	public static final int activity_horizontal_margin = 0x7f0b002a;
	public static final int activity_vertical_margin = 0x7f0b002b;
	/**
	 * The com_facebook_ dimensions fill 0x7f0b000d to 0x7f0b0029; the likeboxcountview ones, for
	 * example, run 0x7f0b0020 to 0x7f0b0025 but appear here with low digits 22, 23, 21, 20, 25,
	 * 24.
	 */
	public static final int com_facebook_likeboxcountview_border_radius = 0x7f0b0022;

	public static final int com_facebook_likeboxcountview_border_width = 0x7f0b0023;
	public static final int com_facebook_likeboxcountview_caret_height = 0x7f0b0021;
	public static final int com_facebook_likeboxcountview_caret_width = 0x7f0b0020;
	public static final int com_facebook_likeboxcountview_text_padding = 0x7f0b0025;
	public static final int com_facebook_likeboxcountview_text_size = 0x7f0b0024;
	public static final int com_facebook_likebutton_compound_drawable_padding = 0x7f0b001e;
	/**
	 * Both padding sets take consecutive values in left, right, top, bottom order, 0x7f0b001a to
	 * 0x7f0b001d here and 0x7f0b0011 to 0x7f0b0014 for loginview, while the names list them
	 * bottom, left, right, top.
	 */
	public static final int com_facebook_likebutton_padding_bottom = 0x7f0b001d;
	public static final int com_facebook_likebutton_padding_left = 0x7f0b001a;
	public static final int com_facebook_likebutton_padding_right = 0x7f0b001b;
	public static final int com_facebook_likebutton_padding_top = 0x7f0b001c;
	public static final int com_facebook_likebutton_text_size = 0x7f0b001f;
	public static final int com_facebook_likeview_edge_padding = 0x7f0b0018;
	public static final int com_facebook_likeview_internal_padding = 0x7f0b0019;
	public static final int com_facebook_likeview_text_size = 0x7f0b0017;
	public static final int com_facebook_loginview_compound_drawable_padding = 0x7f0b0015;
	public static final int com_facebook_loginview_padding_bottom = 0x7f0b0014;
	public static final int com_facebook_loginview_padding_left = 0x7f0b0011;
	public static final int com_facebook_loginview_padding_right = 0x7f0b0012;
	public static final int com_facebook_loginview_padding_top = 0x7f0b0013;

	public static final int com_facebook_loginview_text_size = 0x7f0b0016;
	public static final int com_facebook_picker_divider_width = 0x7f0b000e;
	public static final int com_facebook_picker_place_image_size = 0x7f0b000d;
	/**
	 * The three preset sizes rise small, normal, large from 0x7f0b0026 to 0x7f0b0028, the reverse
	 * of how they are declared.
	 */
	public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0b0028;
	public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0b0027;
	public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0b0026;
	public static final int com_facebook_tooltip_horizontal_padding = 0x7f0b0029;
	public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f0b0010;
	public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f0b000f;

	/**
	 * The default_ indicator dimensions hold the lowest run, 0x7f0b0000 to 0x7f0b000c; within the
	 * line group gap width is 0x7f0b0003 but line width is 0x7f0b0002.
	 */
	public static final int default_circle_indicator_radius = 0x7f0b0000;
	public static final int default_circle_indicator_stroke_width = 0x7f0b0001;
	public static final int default_line_indicator_gap_width = 0x7f0b0003;
	public static final int default_line_indicator_line_width = 0x7f0b0002;
	public static final int default_line_indicator_stroke_width = 0x7f0b0004;
	public static final int default_title_indicator_clip_padding = 0x7f0b0005;
	public static final int default_title_indicator_footer_indicator_height = 0x7f0b0007;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0b0008;
	public static final int default_title_indicator_footer_line_height = 0x7f0b0006;
	public static final int default_title_indicator_footer_padding = 0x7f0b0009;
	public static final int default_title_indicator_text_size = 0x7f0b000a;
	public static final int default_title_indicator_title_padding = 0x7f0b000b;
	public static final int default_title_indicator_top_padding = 0x7f0b000c;
}
