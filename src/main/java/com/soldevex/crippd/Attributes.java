/*
 * Holds named int constants and nothing else, each a compile-time constant, so a class that reads
 * one gets the number copied in when it compiles and keeps the old number until it is recompiled.
 * The 68 values run from 0x7f010000 to 0x7f010043 with no gap and no repeat, one per field. Fields
 * are declared in a loose name order, not by value, so reading down the list does not show which
 * number comes next.
 */
package com.soldevex.crippd;

public final class Attributes {
	public static final int auxiliary_view_position = 0x7f010042;
	/**
	 * mapType, the camera fields and the ui fields hold the lowest values, 0x7f010000 to
	 * 0x7f01000b, followed by useViewLifecycle and zOrderOnTop at 0x7f01000c and 0x7f01000d.
	 */
	public static final int cameraBearing = 0x7f010001;
	public static final int cameraTargetLat = 0x7f010002;
	public static final int cameraTargetLng = 0x7f010003;
	public static final int cameraTilt = 0x7f010004;
	public static final int cameraZoom = 0x7f010005;
	/**
	 * Short unprefixed names such as centered, radius, snap, the footer group and the fade fields
	 * share the block 0x7f010014 to 0x7f01002c, scattered through the list.
	 */
	public static final int centered = 0x7f010014;
	public static final int clipPadding = 0x7f01001f;
	/**
	 * The underscore-named fields, together with style at 0x7f010041, fill the top block from
	 * 0x7f01002d to 0x7f010043.
	 */
	public static final int confirm_logout = 0x7f010039;
	public static final int done_button_background = 0x7f010033;
	public static final int done_button_text = 0x7f010031;
	public static final int extra_fields = 0x7f01002e;
	public static final int fadeDelay = 0x7f01002b;
	public static final int fadeLength = 0x7f01002c;
	public static final int fades = 0x7f01002a;
	public static final int fetch_user_info = 0x7f01003a;
	public static final int fillColor = 0x7f010018;
	public static final int footerColor = 0x7f010020;
	public static final int footerIndicatorHeight = 0x7f010023;
	public static final int footerIndicatorStyle = 0x7f010022;
	public static final int footerIndicatorUnderlinePadding = 0x7f010024;
	public static final int footerLineHeight = 0x7f010021;
	public static final int footerPadding = 0x7f010025;
	public static final int foreground_color = 0x7f01003f;
	public static final int gapWidth = 0x7f01001e;
	public static final int is_cropped = 0x7f01003e;
	public static final int horizontal_alignment = 0x7f010043;
	public static final int linePosition = 0x7f010026;
	public static final int lineWidth = 0x7f01001d;
	public static final int login_text = 0x7f01003b;

	/** Indicates the type of map to display. */
	public static final int mapType = 0x7f010000;
	public static final int logout_text = 0x7f01003c;
	public static final int multi_select = 0x7f010034;
	public static final int object_id = 0x7f010040;

	public static final int pageColor = 0x7f010019;
	public static final int preset_size = 0x7f01003d;

	public static final int radius = 0x7f01001a;
	public static final int radius_in_meters = 0x7f010035;

	public static final int results_limit = 0x7f010036;

	public static final int search_text = 0x7f010037;
	public static final int selectedBold = 0x7f010027;
	public static final int selectedColor = 0x7f010015;
	public static final int show_pictures = 0x7f01002d;
	public static final int show_search_box = 0x7f010038;
	public static final int show_title_bar = 0x7f01002f;
	public static final int snap = 0x7f01001b;
	public static final int style = 0x7f010041;
	public static final int strokeColor = 0x7f01001c;
	public static final int strokeWidth = 0x7f010016;
	public static final int titlePadding = 0x7f010028;
	public static final int title_bar_background = 0x7f010032;
	public static final int title_text = 0x7f010030;
	public static final int topPadding = 0x7f010029;
	public static final int unselectedColor = 0x7f010017;
	public static final int uiCompass = 0x7f010006;
	public static final int uiRotateGestures = 0x7f010007;

	public static final int uiScrollGestures = 0x7f010008;
	public static final int uiTiltGestures = 0x7f010009;
	public static final int uiZoomControls = 0x7f01000a;
	public static final int uiZoomGestures = 0x7f01000b;
	public static final int useViewLifecycle = 0x7f01000c;
	/**
	 * The six vpi style fields take 0x7f01000e to 0x7f010013 and are declared in the same order as
	 * their values.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f01000e;
	public static final int vpiIconPageIndicatorStyle = 0x7f01000f;
	public static final int vpiLinePageIndicatorStyle = 0x7f010010;
	public static final int vpiTitlePageIndicatorStyle = 0x7f010011;
	public static final int vpiTabPageIndicatorStyle = 0x7f010012;

	public static final int vpiUnderlinePageIndicatorStyle = 0x7f010013;
	public static final int zOrderOnTop = 0x7f01000d;
}
