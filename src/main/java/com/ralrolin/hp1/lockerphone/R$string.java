package com.ralrolin.hp1.lockerphone;

/**
 * Each field holds the integer ID the Android build assigns to one string resource, used with
 * Context.getString or Resources.getString. The numbers are generated, so rebuilding with
 * resources added or removed can shift them; store the name, not the number, anywhere that
 * outlives a build.
 */
public final class R$string {
    /**
     * These IDs are consecutive, from 2131099648 to 2131099707, one per string. Editing a value by
     * hand makes it refer to a different string or to none, and a lookup with an ID that matches
     * no string throws Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description=2131099648;
    public static final int abc_action_bar_home_description_format=2131099649;
    public static final int abc_action_bar_home_subtitle_description_format=2131099650;
    public static final int abc_action_bar_up_description=2131099651;
    public static final int abc_action_menu_overflow_description=2131099652;
    public static final int abc_action_mode_done=2131099653;
    public static final int abc_activity_chooser_view_see_all=2131099654;
    public static final int abc_activitychooserview_choose_application=2131099655;
    public static final int abc_search_hint=2131099656;
    public static final int abc_searchview_description_clear=2131099657;
    public static final int abc_searchview_description_query=2131099658;
    public static final int abc_searchview_description_search=2131099659;
    public static final int abc_searchview_description_submit=2131099660;
    public static final int abc_searchview_description_voice=2131099661;
    public static final int abc_shareactionprovider_share_with=2131099662;
    public static final int abc_shareactionprovider_share_with_application=2131099663;
    public static final int abc_toolbar_collapse_description=2131099664;
    /**
     * From here the IDs continue in the same sequence, 2131099666 after 2131099665, so every
     * string shares one numbering here regardless of where it is declared.
     */
    public static final int status_bar_notification_info_overflow=2131099665;
    public static final int ACCENT_COLOR=2131099666;
    public static final int ACTIVITY_DEAD=2131099667;
    public static final int CALLER_NAME_COLUMN=2131099668;
    public static final int Clear=2131099669;
    public static final int Close=2131099670;
    public static final int DARK_PRIMARY_COLOR=2131099671;
    /**
     * Names in capitals, such as table and column names, are still string resources. Code that
     * reads them gets whatever text the resource holds, so changing that text changes the name
     * used at run time.
     */
    public static final int DbThreadTag=2131099672;
    public static final int LOCKERS_DATABASE=2131099673;
    public static final int MAILED_DATE_COLUMN=2131099674;
    public static final int MAILED_TIME_COLUMN=2131099675;
    public static final int MAIL_INDEX_COLUMN=2131099676;
    public static final int MAIL_SENT_TABLE=2131099677;
    public static final int MOBILE_NUM_COLUMN=2131099678;
    public static final int NOTIFICATION_STATUS=2131099679;
    public static final int OPERATION_CLEAR=2131099680;
    public static final int OPERATION_DELETE_SELECTED=2131099681;
    public static final int Open=2131099682;
    public static final int PREF_SWITCH=2131099683;
    public static final int PRIMARY_COLOR_KEY=2131099684;
    public static final int REGISTERED_USER_MAIL=2131099685;
    public static final int REGISTERED_USER_NAME=2131099686;
    public static final int THEME_KEY=2131099687;
    public static final int action_settings=2131099688;
    public static final int app_name=2131099689;
    public static final int appbar_scrolling_view_behavior=2131099690;
    public static final int hello_world=2131099691;
    public static final int mailed_status=2131099692;
    public static final int no_content=2131099693;
    public static final int no_net_message=2131099694;
    public static final int otp_hint=2131099695;
    public static final int retry=2131099696;
    public static final int save_details=2131099697;
    public static final int search_contact=2131099698;
    public static final int settings_mailId=2131099699;
    public static final int settings_notifications_off=2131099700;
    public static final int settings_notifications_on=2131099701;
    public static final int settings_refer=2131099702;
    public static final int settings_theme=2131099703;
    public static final int submit=2131099704;
    public static final int usermailid_hint=2131099705;
    public static final int username_hint=2131099706;
    public static final int verification_code_hint=2131099707;
}
