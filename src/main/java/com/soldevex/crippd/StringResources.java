/*
 * Lists the string resource ids, with top bytes 0x7f and 0x07, so code can fetch text by field
 * instead of by number; each field holds an id, not the text. Fields are in name order, but their
 * values follow another order. common_google_play_services_install_title holds the lowest,
 * 0x7f070000, and login holds the highest, 0x7f070055. Several names also appear in IdResources or
 * DrawableResources with other values, so the class qualifier decides whether a reference means a
 * string.
 */
package com.soldevex.crippd;

public final class StringResources 
{
    public static final int action_settings = 0x7f07003a;
    /**
     * app_id is the id of a string, 0x7f070052. The string value itself has to be read through
     * that id, for example with the platform's getString.
     */
    public static final int app_id = 0x7f070052;
    public static final int app_name = 0x7f070038;
    public static final int auth_client_needs_enabling_title = 0x7f070010;
    public static final int auth_client_needs_installation_title = 0x7f070011;
    public static final int auth_client_needs_update_title = 0x7f070012;
    public static final int auth_client_play_services_err_notification_msg = 0x7f070013;
    public static final int auth_client_requested_by_msg = 0x7f070014;
    /**
     * auth_client_using_bad_version_title sorts after auth_client_requested_by_msg yet holds
     * 0x000f, just below the other auth_client_ ids at 0x0010 to 0x0014.
     */
    public static final int auth_client_using_bad_version_title = 0x7f07000f;
    public static final int blog = 0x7f07004c;
    public static final int camera_icon = 0x7f070041;
    /**
     * cancel (0x0015) and cancelled (0x004d) are distinct strings.
     */
    public static final int cancel = 0x7f070015;
    public static final int cancelled = 0x7f07004d;
    public static final int collection_icon = 0x7f07003e;
    public static final int com_facebook_choose_friends = 0x7f07002c;
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f07001b;
    public static final int com_facebook_image_download_unknown_error = 0x7f070037;
    public static final int com_facebook_internet_permission_error_message = 0x7f070030;
    public static final int com_facebook_internet_permission_error_title = 0x7f07002f;
    public static final int com_facebook_like_button_liked = 0x7f07001d;
    public static final int com_facebook_like_button_not_liked = 0x7f07001c;
    public static final int com_facebook_loading = 0x7f07002e;
    public static final int com_facebook_loginview_cancel_action = 0x7f070023;
    public static final int com_facebook_loginview_log_in_button = 0x7f07001f;
    public static final int com_facebook_loginview_log_out_action = 0x7f070022;
    public static final int com_facebook_loginview_log_out_button = 0x7f07001e;
    public static final int com_facebook_loginview_logged_in_as = 0x7f070020;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f070021;
    public static final int com_facebook_logo_content_description = 0x7f070024;
    public static final int com_facebook_nearby = 0x7f07002d;
    public static final int com_facebook_picker_done_button_text = 0x7f07002b;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f070029;
    public static final int com_facebook_placepicker_subtitle_format = 0x7f070028;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f07002a;
    public static final int com_facebook_requesterror_password_changed = 0x7f070033;
    public static final int com_facebook_requesterror_permissions = 0x7f070035;
    public static final int com_facebook_requesterror_reconnect = 0x7f070034;
    public static final int com_facebook_requesterror_relogin = 0x7f070032;
    public static final int com_facebook_requesterror_web_login = 0x7f070031;
    public static final int com_facebook_tooltip_default = 0x7f070036;
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f070025;
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f070026;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f070027;
    public static final int common_google_play_services_enable_button = 0x7f070006;
    public static final int common_google_play_services_enable_text = 0x7f070005;
    public static final int common_google_play_services_enable_title = 0x7f070004;
    public static final int common_google_play_services_install_button = 0x7f070003;
    /**
     * The install text has two ids, _phone (0x0001) and _tablet (0x0002). Nothing here chooses
     * between them; the caller picks the field.
     */
    public static final int common_google_play_services_install_text_phone = 0x7f070001;
    public static final int common_google_play_services_install_text_tablet = 0x7f070002;
    public static final int common_google_play_services_install_title = 0x7f070000;
    public static final int common_google_play_services_unknown_issue = 0x7f070009;
    public static final int common_google_play_services_unsupported_text = 0x7f07000b;
    public static final int common_google_play_services_unsupported_title = 0x7f07000a;
    public static final int common_google_play_services_update_button = 0x7f07000c;
    public static final int common_google_play_services_update_text = 0x7f070008;
    public static final int common_google_play_services_update_title = 0x7f070007;
    public static final int common_signin_button_text = 0x7f07000d;
    public static final int common_signin_button_text_long = 0x7f07000e;
    public static final int cpoyiright = 0x7f07004b;
    public static final int cross_circle_icon = 0x7f07003f;
    public static final int cross_icon = 0x7f070040;
    public static final int facebook_icon = 0x7f070048;
    public static final int favourite_icon = 0x7f07003c;
    public static final int google_plus_icon = 0x7f070047;
    /**
     * hello_user (0x0050) and hello_world (0x0039) are unrelated despite the shared prefix.
     */
    public static final int hello_user = 0x7f070050;
    public static final int hello_world = 0x7f070039;
    public static final int home_icon = 0x7f07003b;
    /**
     * login (0x0055) and logout (0x0054) are the two highest string ids.
     */
    public static final int login = 0x7f070055;
    public static final int logout = 0x7f070054;
    /**
     * mic, micslash, play and pause sit at 0x0043 to 0x0046 in that order, though name order
     * splits them apart.
     */
    public static final int mic = 0x7f070043;
    public static final int micslash = 0x7f070044;
    /**
     * In value order, no_storage_card (0x0019) and not_enough_space (0x001a) follow saving_image
     * (0x0017) and preparing_card (0x0018).
     */
    public static final int no_storage_card = 0x7f070019;
    public static final int not_enough_space = 0x7f07001a;
    public static final int ok = 0x7f07004f;
    /**
     * pause and play are string ids here. pause in DrawableResources is 0x7f02006a, so
     * passing that one where text is expected refers to a different resource.
     */
    public static final int pause = 0x7f070046;
    public static final int permission_not_granted = 0x7f07004e;
    public static final int photo_icon = 0x7f070042;
    public static final int play = 0x7f070045;
    public static final int preparing_card = 0x7f070018;
    /**
     * save is 0x7f070016 here. IdResources.save (0x7f060068) is a view, so passing it where text
     * is expected refers to another resource.
     */
    public static final int save = 0x7f070016;
    public static final int saving_image = 0x7f070017;
    public static final int success = 0x7f070051;
    /**
     * success (0x0051) and successfully_posted_post (0x0053) are separate strings, with app_id
     * between them at 0x0052.
     */
    public static final int successfully_posted_post = 0x7f070053;
    public static final int twitter_icon = 0x7f070049;
    public static final int user_icon = 0x7f07003d;
    /**
     * Last field by name, holding 0x004a. facebook_icon (0x0048) and twitter_icon (0x0049) come
     * just before it in value order.
     */
    public static final int weblogo = 0x7f07004a;
}
