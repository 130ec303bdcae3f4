/*
 * Five compile-time int constants, 0x7f090000 to 0x7f090004 in declared order, copied into any
 * class that reads them.
 */
package com.soldevex.crippd;

public final class IndicatorFlags {
	public static final int default_circle_indicator_centered = 0x7f090000;
	public static final int default_circle_indicator_snap = 0x7f090001;
	public static final int default_line_indicator_centered = 0x7f090002;
	public static final int default_title_indicator_selected_bold = 0x7f090003;
	public static final int default_underline_indicator_fades = 0x7f090004;
}
