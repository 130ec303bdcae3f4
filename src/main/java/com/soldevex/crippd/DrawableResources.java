/*
 * Lists the drawable resource ids as public static final ints, one per drawable name, so code can
 * refer to a drawable by field instead of by raw number. Every value has 0x7f as its top byte and
 * 0x02 as its second byte. That second byte keeps drawable ids apart from the view (0x06), string
 * (0x07) and layout (0x03) ids in the sibling classes. Across the 136 fields the low 16 bits run
 * from 0x0000 to 0x0087 with no gap and no repeat. Fields appear in name order, and that matches
 * value order for all but one entry.
 */
package com.soldevex.crippd;

/**
 * The class is final and holds only static final int fields, so it cannot be extended and carries
 * no per-instance state. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and a changed value reaches those classes only when they are
 * recompiled. The same property lets these fields serve as case labels in a switch.
 */
public final class DrawableResources 
{
    /**
     * Lowest drawable id, with low half 0x0000. The entries that follow count up by one in name
     * order.
     */
    public static final int aboutus_button_gradient = 0x7f020000;
    public static final int aboutus_over = 0x7f020001;
    public static final int aboutusclick_button_gradient = 0x7f020002;
    public static final int backimage = 0x7f020003;
    public static final int btn_crop_operator = 0x7f020004;
    public static final int btn_crop_pressed = 0x7f020005;
    public static final int button_gradient = 0x7f020006;
    public static final int camera_crop_height = 0x7f020007;
    public static final int camera_crop_width = 0x7f020008;
    public static final int chat_headicon = 0x7f020009;
    public static final int circle_gradient = 0x7f02000a;
    /**
     * Each state suffix here is its own resource: com_facebook_button_blue is 0x7f02000b and
     * com_facebook_button_blue_pressed is 0x7f02000e, so the two fields are not interchangeable.
     */
    public static final int com_facebook_button_blue = 0x7f02000b;
    public static final int com_facebook_button_blue_focused = 0x7f02000c;
    public static final int com_facebook_button_blue_normal = 0x7f02000d;
    public static final int com_facebook_button_blue_pressed = 0x7f02000e;
    public static final int com_facebook_button_check = 0x7f02000f;
    public static final int com_facebook_button_check_off = 0x7f020010;
    public static final int com_facebook_button_check_on = 0x7f020011;
    public static final int com_facebook_button_grey_focused = 0x7f020012;
    public static final int com_facebook_button_grey_normal = 0x7f020013;
    public static final int com_facebook_button_grey_pressed = 0x7f020014;
    public static final int com_facebook_button_like = 0x7f020015;
    public static final int com_facebook_button_like_background = 0x7f020016;
    public static final int com_facebook_button_like_background_selected = 0x7f020017;
    public static final int com_facebook_button_like_icon = 0x7f020018;
    public static final int com_facebook_button_like_icon_selected = 0x7f020019;
    public static final int com_facebook_button_like_pressed = 0x7f02001a;
    public static final int com_facebook_button_like_selected = 0x7f02001b;
    public static final int com_facebook_close = 0x7f02001c;
    public static final int com_facebook_inverse_icon = 0x7f02001d;
    public static final int com_facebook_list_divider = 0x7f02001e;
    public static final int com_facebook_list_section_header_background = 0x7f02001f;
    public static final int com_facebook_loginbutton_silver = 0x7f020020;
    public static final int com_facebook_logo = 0x7f020021;
    /**
     * This entry is out of sequence. By name it sits between com_facebook_logo (0x0021) and
     * com_facebook_picker_item_background (0x0022), yet it holds 0x0087, the highest drawable id.
     * The order of the fields therefore says nothing reliable about their values.
     */
    public static final int com_facebook_picker_default_separator_color = 0x7f020087;
    public static final int com_facebook_picker_item_background = 0x7f020022;
    public static final int com_facebook_picker_list_focused = 0x7f020023;
    public static final int com_facebook_picker_list_longpressed = 0x7f020024;
    public static final int com_facebook_picker_list_pressed = 0x7f020025;
    public static final int com_facebook_picker_list_selector = 0x7f020026;
    public static final int com_facebook_picker_list_selector_background_transition = 0x7f020027;
    public static final int com_facebook_picker_list_selector_disabled = 0x7f020028;
    public static final int com_facebook_picker_magnifier = 0x7f020029;
    public static final int com_facebook_picker_top_button = 0x7f02002a;
    public static final int com_facebook_place_default_icon = 0x7f02002b;
    public static final int com_facebook_profile_default_icon = 0x7f02002c;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f02002d;
    public static final int com_facebook_profile_picture_blank_square = 0x7f02002e;
    public static final int com_facebook_tooltip_black_background = 0x7f02002f;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f020030;
    public static final int com_facebook_tooltip_black_topnub = 0x7f020031;
    public static final int com_facebook_tooltip_black_xout = 0x7f020032;
    public static final int com_facebook_tooltip_blue_background = 0x7f020033;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020034;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f020035;
    public static final int com_facebook_tooltip_blue_xout = 0x7f020036;
    public static final int com_facebook_top_background = 0x7f020037;
    public static final int com_facebook_top_button = 0x7f020038;
    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020039;
    /**
     * The common_signin_btn_ entries take 24 consecutive ids, 0x003a to 0x0051: twelve icon names
     * followed by twelve text names, split by dark or light suffix. Every combination is a
     * separate field with its own value.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02003a;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02003b;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02003c;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02003d;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02003e;
    public static final int common_signin_btn_icon_focus_dark = 0x7f02003f;
    public static final int common_signin_btn_icon_focus_light = 0x7f020040;
    public static final int common_signin_btn_icon_light = 0x7f020041;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020042;
    public static final int common_signin_btn_icon_normal_light = 0x7f020043;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020044;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020045;
    public static final int common_signin_btn_text_dark = 0x7f020046;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020047;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020048;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020049;
    public static final int common_signin_btn_text_disabled_light = 0x7f02004a;
    public static final int common_signin_btn_text_focus_dark = 0x7f02004b;
    public static final int common_signin_btn_text_focus_light = 0x7f02004c;
    public static final int common_signin_btn_text_light = 0x7f02004d;
    public static final int common_signin_btn_text_normal_dark = 0x7f02004e;
    public static final int common_signin_btn_text_normal_light = 0x7f02004f;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020050;
    public static final int common_signin_btn_text_pressed_light = 0x7f020051;
    public static final int custom_tab_indicator = 0x7f020052;
    public static final int default_sticker_bg = 0x7f020053;
    public static final int delete_btn = 0x7f020054;
    public static final int facebook_signin = 0x7f020055;
    /**
     * favourite_gray (0x0056) and favourite_red (0x0057) are adjacent but distinct ids, as are
     * me_gray and me_red at 0x0066 and 0x0067.
     */
    public static final int favourite_gray = 0x7f020056;
    public static final int favourite_red = 0x7f020057;
    public static final int favourite_tab_gradient = 0x7f020058;
    public static final int featured_selected = 0x7f020059;
    public static final int featured_unselected = 0x7f02005a;
    public static final int google_sign_in = 0x7f02005b;
    public static final int header_image = 0x7f02005c;
    public static final int home_tab_gradient = 0x7f02005d;
    /**
     * ic_launcher (0x005e) and icon (0x0061) are separate ids, so replacing the resource behind
     * one leaves anything that uses the other unchanged.
     */
    public static final int ic_launcher = 0x7f02005e;
    public static final int ic_rotate_left = 0x7f02005f;
    public static final int ic_rotate_right = 0x7f020060;
    public static final int icon = 0x7f020061;
    public static final int indicator_autocrop = 0x7f020062;
    public static final int linear_gradient = 0x7f020063;
    public static final int linear_over = 0x7f020064;
    public static final int login_bg = 0x7f020065;
    public static final int me_gray = 0x7f020066;
    public static final int me_red = 0x7f020067;
    public static final int me_tab_gradient = 0x7f020068;
    public static final int menu_icon = 0x7f020069;
    public static final int pause = 0x7f02006a;
    public static final int play_button = 0x7f02006b;
    public static final int plus_button = 0x7f02006c;
    public static final int profile_unknown = 0x7f02006d;
    public static final int progressdrawable = 0x7f02006e;
    public static final int red_selected_tab = 0x7f02006f;
    /**
     * remove is 0x7f020070 here and 0x7f030020 in LayoutResources. The shared name does not make
     * them the same resource, so the class qualifier decides which one is meant.
     */
    public static final int remove = 0x7f020070;
    public static final int search_icon = 0x7f020071;
    public static final int selector_crop_button = 0x7f020072;
    public static final int send = 0x7f020073;
    public static final int smiley1 = 0x7f020074;
    public static final int smiley2 = 0x7f020075;
    public static final int splash_bg = 0x7f020076;
    public static final int splash_logo = 0x7f020077;
    public static final int splash_logo_text = 0x7f020078;
    public static final int t1 = 0x7f020079;
    public static final int t2 = 0x7f02007a;
    public static final int t3 = 0x7f02007b;
    public static final int t4 = 0x7f02007c;
    public static final int tab_icon_color = 0x7f02007d;
    public static final int text_color = 0x7f02007e;
    public static final int unselected_tab = 0x7f02007f;
    /**
     * The vpi__ fields span 0x0080 to 0x0086. Java accepts the doubled underscore as written, and
     * every reference must keep it.
     */
    public static final int vpi__tab_indicator = 0x7f020080;
    public static final int vpi__tab_selected_focused_holo = 0x7f020081;
    public static final int vpi__tab_selected_holo = 0x7f020082;
    public static final int vpi__tab_selected_pressed_holo = 0x7f020083;
    public static final int vpi__tab_unselected_focused_holo = 0x7f020084;
    public static final int vpi__tab_unselected_holo = 0x7f020085;
    /**
     * Last field, 0x7f020086. Because 0x0087 is already taken out of order, the lowest drawable
     * value still free is 0x7f020088.
     */
    public static final int vpi__tab_unselected_pressed_holo = 0x7f020086;
}
