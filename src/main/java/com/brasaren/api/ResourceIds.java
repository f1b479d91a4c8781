/*
 * Maps each name to a fixed int identifier, held as public static final fields of one final class
 * with no methods and no state beyond these constants. The names run in alphabetical order, the
 * values rise strictly along with them, and all 180 values are distinct. They form four runs of
 * consecutive integers, separated by gaps whose skipped values no name in this class takes. Each
 * field is a primitive initialised with a literal, so the Java compiler copies its value into
 * every class that reads it. A changed value therefore reaches those classes only after they are
 * recompiled.
 */
package com.brasaren.api;

/**
 * Declared final, so no subclass can add to or shadow these names. It declares no constructor, so
 * Java supplies a public no-argument one, but an instance carries nothing beyond the static
 * fields. Callers bind to each field by name at compile time, so renaming or removing a field
 * breaks every caller that names it.
 */
public final class ResourceIds {
    /**
     * The first run starts here and climbs by exactly one per line through abc_vector_test: 86
     * fields from 2131165190 to 2131165275, since 2131165190 plus 85 gives 2131165275. A field
     * inserted mid-run cannot keep both the alphabetical order and the step of one unless every
     * field after it is renumbered.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * This is the last value of the first run. The next field jumps to 2131165324, so no name here
     * uses the 48 integers from 2131165276 to 2131165323. A value taken from that span keeps the
     * rising order only if its name falls alphabetically between abc_vector_test and
     * avd_hide_password.
     */
    public static final int abc_vector_test = 2131165275;
    /**
     * The second run holds 24 consecutive values, from 2131165324 here to dialog_l_shape at
     * 2131165347.
     */
    public static final int avd_hide_password = 2131165324;
    public static final int avd_show_password = 2131165325;
    public static final int bga_banner_point_disabled = 2131165326;
    public static final int bga_banner_point_enabled = 2131165327;
    public static final int bga_banner_selector_point_hollow = 2131165328;
    public static final int bga_banner_selector_point_solid = 2131165329;
    public static final int blue_13 = 2131165330;
    public static final int btn_checkbox_checked_mtrl = 2131165331;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165332;
    public static final int btn_checkbox_unchecked_mtrl = 2131165333;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165334;
    public static final int btn_radio_off_mtrl = 2131165335;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165336;
    public static final int btn_radio_on_mtrl = 2131165337;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165338;
    public static final int btn_toast_background = 2131165339;
    /**
     * This is the only camel-case name in the class, and callers must use this exact spelling. Its
     * value still steps by one from btn_toast_background at 2131165339, so the mixed case does not
     * break the numbering.
     */
    public static final int colorPrimary = 2131165340;
    public static final int design_bottom_navigation_item_background = 2131165341;
    public static final int design_fab_background = 2131165342;
    public static final int design_ic_visibility = 2131165343;
    public static final int design_ic_visibility_off = 2131165344;
    public static final int design_password_eye = 2131165345;
    public static final int design_snackbar_background = 2131165346;
    /**
     * This ends the second run. The following field skips to 2131165376, so the 28 values from
     * 2131165348 through 2131165375 belong to no field in this class.
     */
    public static final int dialog_l_shape = 2131165347;
    /**
     * The third run holds 36 consecutive values, from 2131165376 here up to img_null at
     * 2131165411. It covers the names from gray through the hradv, hrsdk, ic and img groups.
     */
    public static final int gray = 2131165376;
    public static final int hradv_bg = 2131165377;
    public static final int hradv_bg2 = 2131165378;
    public static final int hradv_bt = 2131165379;
    /**
     * The hrsdk-prefixed fields form a block of 27 in a row, from 2131165380 to 2131165406. Their
     * shared prefix keeps them adjacent under the alphabetical order, so each one's value is
     * 2131165380 plus its position in the block, counting from zero.
     */
    public static final int hrsdk_circle_close = 2131165380;
    public static final int hrsdk_close_black_btn = 2131165381;
    public static final int hrsdk_fullscreen_video_volume_off = 2131165382;
    public static final int hrsdk_fullscreen_video_volume_up = 2131165383;
    public static final int hrsdk_geftbag = 2131165384;
    public static final int hrsdk_readenvelope = 2131165385;
    public static final int hrsdk_selector_orange3 = 2131165386;
    public static final int hrsdk_selector_viewpager_circledot = 2131165387;
    public static final int hrsdk_shape_lightgrey10 = 2131165388;
    public static final int hrsdk_shape_lightgrey20 = 2131165389;
    public static final int hrsdk_shape_mintcream10 = 2131165390;
    public static final int hrsdk_shape_mintcream20 = 2131165391;
    public static final int hrsdk_shape_orangered10 = 2131165392;
    public static final int hrsdk_shape_oval_stroke_lightgrey20 = 2131165393;
    public static final int hrsdk_shape_rectangle_stroke_lightgrey20 = 2131165394;
    public static final int hrsdk_shape_royalblue2 = 2131165395;
    public static final int hrsdk_shape_royalblue20 = 2131165396;
    public static final int hrsdk_shape_sandybrown10 = 2131165397;
    public static final int hrsdk_shape_snow5 = 2131165398;
    public static final int hrsdk_shape_white_bg10 = 2131165399;
    public static final int hrsdk_shape_white_bg6 = 2131165400;
    public static final int hrsdk_splitline = 2131165401;
    public static final int hrsdk_square_close = 2131165402;
    public static final int hrsdk_toast_bg = 2131165403;
    public static final int hrsdk_update_hradbg = 2131165404;
    public static final int hrsdk_viewpager_next = 2131165405;
    public static final int hrsdk_viewpager_pre = 2131165406;
    public static final int ic_action_name = 2131165407;
    public static final int ic_mtrl_chip_checked_black = 2131165408;
    public static final int ic_mtrl_chip_checked_circle = 2131165409;
    public static final int ic_mtrl_chip_close_circle = 2131165410;
    /**
     * This closes the third run. The largest gap follows: 102 unused values, from 2131165412 to
     * 2131165513, before moregame_bg2.
     */
    public static final int img_null = 2131165411;
    /**
     * The fourth and final run holds 34 consecutive values, from 2131165514 to 2131165547. The
     * moregame fields come first and transparent comes last.
     */
    public static final int moregame_bg2 = 2131165514;
    public static final int moregame_bt = 2131165515;
    public static final int moregame_bt_fangxiang = 2131165516;
    public static final int moregame_bt_fangxiang2 = 2131165517;
    public static final int moregame_fanhui = 2131165518;
    public static final int moregame_fanye1 = 2131165519;
    public static final int moregame_fanye2 = 2131165520;
    public static final int moregame_guanbi = 2131165521;
    public static final int moregame_hongbao = 2131165522;
    public static final int moregame_libao = 2131165523;
    public static final int mtrl_snackbar_background = 2131165524;
    public static final int mtrl_tabs_default_indicator = 2131165525;
    public static final int navigation_empty_icon = 2131165526;
    /**
     * The notification-prefixed fields form a block of 11, from 2131165527 to 2131165537.
     * notify_panel_notification_icon_bg follows directly at 2131165538 because "notifi" sorts
     * before "notify".
     */
    public static final int notification_action_background = 2131165527;
    public static final int notification_bg = 2131165528;
    public static final int notification_bg_low = 2131165529;
    public static final int notification_bg_low_normal = 2131165530;
    public static final int notification_bg_low_pressed = 2131165531;
    public static final int notification_bg_normal = 2131165532;
    public static final int notification_bg_normal_pressed = 2131165533;
    public static final int notification_icon_background = 2131165534;
    public static final int notification_template_icon_bg = 2131165535;
    public static final int notification_template_icon_low_bg = 2131165536;
    public static final int notification_tile_bg = 2131165537;
    public static final int notify_panel_notification_icon_bg = 2131165538;
    /**
     * sample_footer_loading and sample_footer_loading_progress differ only by a suffix, and their
     * values differ by one, 2131165539 and 2131165540. The shorter name sorts first, as everywhere
     * else in the class.
     */
    public static final int sample_footer_loading = 2131165539;
    public static final int sample_footer_loading_progress = 2131165540;
    /**
     * The three shape_gray fields run r10, r3, r5 because the names sort as text, not as numbers:
     * the character 1 comes before 3 and 5. Their values therefore follow that text order,
     * 2131165541 to 2131165543, not the numeric suffixes.
     */
    public static final int shape_gray_r10 = 2131165541;
    public static final int shape_gray_r3 = 2131165542;
    public static final int shape_gray_r5 = 2131165543;
    public static final int toast_tips = 2131165544;
    public static final int tooltip_frame_dark = 2131165545;
    public static final int tooltip_frame_light = 2131165546;
    /**
     * This is the highest value in the class. transparent is the last name alphabetically, so a
     * new field sorting after it keeps the rising order by taking 2131165548 or above. That value
     * still fits well within int, whose maximum is 2147483647.
     */
    public static final int transparent = 2131165547;
}
