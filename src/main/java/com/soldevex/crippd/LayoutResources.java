/*
 * Lists the layout resource ids, with top bytes 0x7f and 0x03, so code can refer to a layout by
 * field. The 38 fields run from 0x7f030000 to 0x7f030025 in name order, each low half used once.
 * For example, activity_aboutus is 0x0000 and txt is 0x0025.
 */
package com.soldevex.crippd;

public final class LayoutResources 
{
    public static final int activity_aboutus = 0x7f030000;
    public static final int activity_createtokticker = 0x7f030001;
    public static final int activity_delete_soldevex = 0x7f030002;
    public static final int activity_help2 = 0x7f030003;
    public static final int activity_home = 0x7f030004;
    public static final int activity_main = 0x7f030005;
    public static final int activity_profile = 0x7f030006;
    public static final int actvity_favourite = 0x7f030007;
    public static final int chathead = 0x7f030008;
    /**
     * The com_facebook_ layouts take 15 consecutive ids, 0x0009 to 0x0017.
     */
    public static final int com_facebook_friendpickerfragment = 0x7f030009;
    public static final int com_facebook_login_activity_layout = 0x7f03000a;
    public static final int com_facebook_picker_activity_circle_row = 0x7f03000b;
    public static final int com_facebook_picker_checkbox = 0x7f03000c;
    public static final int com_facebook_picker_image = 0x7f03000d;
    public static final int com_facebook_picker_list_row = 0x7f03000e;
    public static final int com_facebook_picker_list_section_header = 0x7f03000f;
    public static final int com_facebook_picker_search_box = 0x7f030010;
    public static final int com_facebook_picker_title_bar = 0x7f030011;
    public static final int com_facebook_picker_title_bar_stub = 0x7f030012;
    public static final int com_facebook_placepickerfragment = 0x7f030013;
    public static final int com_facebook_placepickerfragment_list_row = 0x7f030014;
    public static final int com_facebook_search_bar_layout = 0x7f030015;
    public static final int com_facebook_tooltip_bubble = 0x7f030016;
    public static final int com_facebook_usersettingsfragment = 0x7f030017;
    public static final int cropimage = 0x7f030018;
    public static final int grid_item_row = 0x7f030019;
    public static final int help_fragment = 0x7f03001a;
    public static final int indicator = 0x7f03001b;
    public static final int info_grid_row = 0x7f03001c;
    public static final int login_dialog = 0x7f03001d;
    /**
     * main here (0x7f03001e) and XmlResources.main (0x7f0c0000) share a name but differ in type
     * byte, 0x03 against 0x0c, so they name different resources.
     */
    public static final int main = 0x7f03001e;
    public static final int profile_grid_item_row = 0x7f03001f;
    public static final int remove = 0x7f030020;
    public static final int share_info_dialog = 0x7f030021;
    public static final int sharedialog = 0x7f030022;
    public static final int simple_tabs = 0x7f030023;
    public static final int tabbar = 0x7f030024;
    /**
     * txt holds 0x0025, the highest layout id, so the next free low half is 0x0026.
     */
    public static final int txt = 0x7f030025;
}
