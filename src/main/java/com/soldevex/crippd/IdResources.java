/*
 * Maps each view id name to its int resource id so code can look a view up by field. Every value
 * has 0x7f as its top byte and 0x06 as its second, which sets view ids apart from drawables
 * (0x02), layouts (0x03) and strings (0x07). Fields are listed by name while their values are
 * scattered: aboutus, listed first, holds 0x7f06007b, and none holds the lowest, 0x7f060000. Ids
 * of different kinds share low halves and sometimes names, so the class name in a reference is
 * what picks the resource kind.
 */
package com.soldevex.crippd;

/**
 * Like the other resource classes, it is final and holds only compile-time int constants, so a
 * changed value reaches readers only once they are recompiled.
 */
public final class IdResources 
{
    public static final int aboutus = 0x7f06007b;
    public static final int appLogo = 0x7f06006f;
    public static final int appName = 0x7f060070;
    public static final int bigImageLinear = 0x7f060025;
    /**
     * bottom (0x0007) and top (0x0008) are neighbouring ids, as are small (0x0009) and large
     * (0x000a). Swapping two of these names in a reference silently picks the other id.
     */
    public static final int bottom = 0x7f060007;
    public static final int box_count = 0x7f06000d;
    public static final int btn_sign_in = 0x7f060047;
    public static final int button = 0x7f06000c;
    public static final int cameraBtn = 0x7f060026;
    public static final int cameraSmallBtn = 0x7f06002b;
    public static final int cameraSmallTxt = 0x7f06002c;
    public static final int cameraTxt = 0x7f060027;
    public static final int cancelBtn = 0x7f060035;
    public static final int center = 0x7f06000f;
    /**
     * chathead_img (0x004b) and chathead_relativelayout (0x004a) are view ids, whereas
     * LayoutResources.chathead (0x7f030008) is a layout id.
     */
    public static final int chathead_img = 0x7f06004b;
    public static final int chathead_relativelayout = 0x7f06004a;
    public static final int com_facebook_body_frame = 0x7f06005e;
    public static final int com_facebook_button_xout = 0x7f060060;
    public static final int com_facebook_login_activity_progress_bar = 0x7f06004e;
    public static final int com_facebook_picker_activity_circle = 0x7f06004d;
    /**
     * com_facebook_picker_checkbox (0x0050) and com_facebook_picker_checkbox_stub (0x0054) are two
     * separate ids. LayoutResources also uses the name com_facebook_picker_checkbox, for
     * 0x7f03000c.
     */
    public static final int com_facebook_picker_checkbox = 0x7f060050;
    public static final int com_facebook_picker_checkbox_stub = 0x7f060054;
    public static final int com_facebook_picker_divider = 0x7f060058;
    public static final int com_facebook_picker_done_button = 0x7f060057;
    public static final int com_facebook_picker_image = 0x7f060051;
    public static final int com_facebook_picker_list_section_header = 0x7f060055;
    public static final int com_facebook_picker_list_view = 0x7f06004c;
    public static final int com_facebook_picker_profile_pic_stub = 0x7f060052;
    public static final int com_facebook_picker_row_activity_circle = 0x7f06004f;
    public static final int com_facebook_picker_search_text = 0x7f06005d;
    public static final int com_facebook_picker_title = 0x7f060053;
    public static final int com_facebook_picker_title_bar = 0x7f06005a;
    public static final int com_facebook_picker_title_bar_stub = 0x7f060059;
    public static final int com_facebook_picker_top_bar = 0x7f060056;
    public static final int com_facebook_search_bar_view = 0x7f06005c;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f060062;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f060061;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f06005f;
    public static final int com_facebook_usersettingsfragment_login_button = 0x7f060065;
    public static final int com_facebook_usersettingsfragment_logo_image = 0x7f060063;
    public static final int com_facebook_usersettingsfragment_profile_name = 0x7f060064;
    public static final int copyrightTxt = 0x7f060023;
    public static final int createNewBtn = 0x7f060041;
    public static final int createNewLinear = 0x7f06003f;
    /**
     * deleteBtn and deletebtn are separate fields because Java names are case sensitive.
     * They hold 0x7f060038 and 0x7f060073, so using the wrong one looks up a different view or
     * none.
     */
    public static final int deleteBtn = 0x7f060038;
    public static final int deleteSoldevexTxt = 0x7f060037;
    public static final int deletebtn = 0x7f060073;
    public static final int discard = 0x7f060067;
    public static final int errorTxt = 0x7f060044;
    public static final int favouriteGrid = 0x7f060049;
    public static final int favouriteTxt = 0x7f06006a;
    public static final int fbLayout = 0x7f060019;
    public static final int fblogo = 0x7f06001a;
    public static final int fbtxt = 0x7f06001b;
    public static final int frame = 0x7f060072;
    public static final int galleryBtn = 0x7f060028;
    public static final int gallerySmallBtn = 0x7f06002d;
    public static final int gallerySmallTxt = 0x7f06002e;
    public static final int galleryTxt = 0x7f060029;
    public static final int gridLayout = 0x7f060042;
    public static final int help_img = 0x7f06006c;
    public static final int hybrid = 0x7f060004;
    /**
     * image (0x0066) and imageView1 (0x0013) are unrelated ids despite the shared stem.
     */
    public static final int image = 0x7f060066;
    public static final int imageView1 = 0x7f060013;
    /**
     * indicator is 0x7f060078 here and 0x7f03001b in LayoutResources. The value here identifies a
     * view and the LayoutResources value identifies a layout, so neither can stand in for the
     * other.
     */
    public static final int indicator = 0x7f060078;
    public static final int infoGrid = 0x7f060076;
    public static final int inline = 0x7f06000e;
    public static final int large = 0x7f06000a;
    public static final int left = 0x7f060010;
    public static final int lin_lay = 0x7f060012;
    /**
     * login and logout also exist in StringResources, as 0x7f070055 and 0x7f070054. The
     * pairs differ in type byte, so a string id passed where a view id is expected matches no
     * view.
     */
    public static final int login = 0x7f060080;
    public static final int loginInstTxt = 0x7f060046;
    public static final int login_button = 0x7f060048;
    public static final int logout = 0x7f06007f;
    public static final int nameTxt = 0x7f06003e;
    /**
     * none holds 0x7f060000, the lowest view id. normal, satellite, terrain and hybrid follow at
     * 0x0001 to 0x0004.
     */
    public static final int none = 0x7f060000;
    public static final int normal = 0x7f060001;
    public static final int optionGrid = 0x7f06003b;
    public static final int pager = 0x7f060039;
    public static final int photoLinear = 0x7f060024;
    public static final int picker_subtitle = 0x7f06005b;
    public static final int playBtn = 0x7f060069;
    public static final int playPauseBtn = 0x7f060032;
    public static final int profileGrid = 0x7f060043;
    public static final int rateus = 0x7f06007d;
    public static final int readBlogBtn = 0x7f060020;
    public static final int readBlogLayout = 0x7f06001f;
    public static final int readBlogtxt = 0x7f060021;
    public static final int recordBtn = 0x7f060031;
    public static final int recordSeekBar = 0x7f060033;
    public static final int recordingLinear = 0x7f06002f;
    public static final int remove_img = 0x7f060075;
    public static final int remove_relativelayout = 0x7f060074;
    public static final int right = 0x7f060011;
    public static final int satellite = 0x7f060002;
    /**
     * save (0x7f060068) and saveBtn (0x7f060036) are distinct view ids, and StringResources.save
     * is 0x7f070016, a string: three fields naming three resources.
     */
    public static final int save = 0x7f060068;
    public static final int saveBtn = 0x7f060036;
    public static final int sc_spots = 0x7f06003c;
    public static final int sendbtn = 0x7f06006b;
    public static final int share = 0x7f06007e;
    public static final int shareList = 0x7f060077;
    public static final int skipBtn = 0x7f06003a;
    public static final int small = 0x7f060009;
    public static final int smallImageLinear = 0x7f06002a;
    public static final int socialLoginLayout = 0x7f060045;
    public static final int sometext = 0x7f060015;
    public static final int standard = 0x7f06000b;
    public static final int tabBtn = 0x7f06006d;
    public static final int terrain = 0x7f060003;
    /**
     * textView (0x0030), textView1 (0x0040) and textView2 (0x0071) have unrelated values; the
     * digit in the name does not track the id.
     */
    public static final int textView = 0x7f060030;
    public static final int textView1 = 0x7f060040;
    public static final int textView2 = 0x7f060071;
    public static final int timeTxt = 0x7f060034;
    public static final int title = 0x7f06006e;
    public static final int top = 0x7f060008;
    public static final int triangle = 0x7f060005;
    public static final int tutorial = 0x7f06007c;
    public static final int twitlogo = 0x7f06001d;
    public static final int twitterLayout = 0x7f06001c;
    public static final int twittxt = 0x7f06001e;
    public static final int txt1 = 0x7f06007a;
    public static final int txt_linearlayout = 0x7f060079;
    public static final int txtimg = 0x7f060014;
    public static final int underline = 0x7f060006;
    public static final int userImage = 0x7f06003d;
    public static final int versionTxt = 0x7f060022;
    public static final int webLayout = 0x7f060016;
    /**
     * weblogo here is the view id 0x7f060017, while StringResources.weblogo is the string id
     * 0x7f07004a.
     */
    public static final int weblogo = 0x7f060017;
    /**
     * Last field by name. The highest view value is login's 0x7f060080, so any value added must
     * avoid every low half already in use.
     */
    public static final int webtxt = 0x7f060018;
}
