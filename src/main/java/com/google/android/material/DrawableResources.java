package com.google.android.material;

/**
 * Drawable resource identifiers.
 */
public abstract class DrawableResources {
  // aapt resource value: 0x7f0800ee
  public static int abc_ab_share_pack_mtrl_alpha = 2131230958;

  // aapt resource value: 0x7f0800ef
  public static int abc_action_bar_item_background_material = 2131230959;

  // aapt resource value: 0x7f0800f0
  public static int abc_btn_borderless_material = 2131230960;

  // aapt resource value: 0x7f0800f1
  public static int abc_btn_check_material = 2131230961;

  // aapt resource value: 0x7f0800f2
  public static int abc_btn_check_material_anim = 2131230962;

  // aapt resource value: 0x7f0800f3
  public static int abc_btn_check_to_on_mtrl_000 = 2131230963;

  // aapt resource value: 0x7f0800f4
  public static int abc_btn_check_to_on_mtrl_015 = 2131230964;

  // aapt resource value: 0x7f0800f5
  public static int abc_btn_colored_material = 2131230965;

  // aapt resource value: 0x7f0800f6
  public static int abc_btn_default_mtrl_shape = 2131230966;

  // aapt resource value: 0x7f0800f7
  public static int abc_btn_radio_material = 2131230967;

  // aapt resource value: 0x7f0800f8
  public static int abc_btn_radio_material_anim = 2131230968;

  // aapt resource value: 0x7f0800f9
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230969;

  // aapt resource value: 0x7f0800fa
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230970;

  // aapt resource value: 0x7f0800fb
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230971;

  // aapt resource value: 0x7f0800fc
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230972;

  // aapt resource value: 0x7f0800fd
  public static int abc_cab_background_internal_bg = 2131230973;

  // aapt resource value: 0x7f0800fe
  public static int abc_cab_background_top_material = 2131230974;

  // aapt resource value: 0x7f0800ff
  public static int abc_cab_background_top_mtrl_alpha = 2131230975;

  // aapt resource value: 0x7f080100
  public static int abc_control_background_material = 2131230976;

  // aapt resource value: 0x7f080101
  public static int abc_dialog_material_background = 2131230977;

  // aapt resource value: 0x7f080102
  public static int abc_edit_text_material = 2131230978;

  // aapt resource value: 0x7f080103
  public static int abc_ic_ab_back_material = 2131230979;

  // aapt resource value: 0x7f080104
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230980;

  // aapt resource value: 0x7f080105
  public static int abc_ic_clear_material = 2131230981;

  // aapt resource value: 0x7f080106
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230982;

  // aapt resource value: 0x7f080107
  public static int abc_ic_go_search_api_material = 2131230983;

  // aapt resource value: 0x7f080108
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230984;

  // aapt resource value: 0x7f080109
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230985;

  // aapt resource value: 0x7f08010a
  public static int abc_ic_menu_overflow_material = 2131230986;

  // aapt resource value: 0x7f08010b
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230987;

  // aapt resource value: 0x7f08010c
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230988;

  // aapt resource value: 0x7f08010d
  public static int abc_ic_menu_share_mtrl_alpha = 2131230989;

  // aapt resource value: 0x7f08010e
  public static int abc_ic_search_api_material = 2131230990;

  // aapt resource value: 0x7f08010f
  public static int abc_ic_voice_search_api_material = 2131230991;

  // aapt resource value: 0x7f080110
  public static int abc_item_background_holo_dark = 2131230992;

  // aapt resource value: 0x7f080111
  public static int abc_item_background_holo_light = 2131230993;

  // aapt resource value: 0x7f080112
  public static int abc_list_divider_material = 2131230994;

  // aapt resource value: 0x7f080113
  public static int abc_list_divider_mtrl_alpha = 2131230995;

  // aapt resource value: 0x7f080114
  public static int abc_list_focused_holo = 2131230996;

  // aapt resource value: 0x7f080115
  public static int abc_list_longpressed_holo = 2131230997;

  // aapt resource value: 0x7f080116
  public static int abc_list_pressed_holo_dark = 2131230998;

  // aapt resource value: 0x7f080117
  public static int abc_list_pressed_holo_light = 2131230999;

  // aapt resource value: 0x7f080118
  public static int abc_list_selector_background_transition_holo_dark = 2131231000;

  // aapt resource value: 0x7f080119
  public static int abc_list_selector_background_transition_holo_light = 2131231001;

  // aapt resource value: 0x7f08011a
  public static int abc_list_selector_disabled_holo_dark = 2131231002;

  // aapt resource value: 0x7f08011b
  public static int abc_list_selector_disabled_holo_light = 2131231003;

  // aapt resource value: 0x7f08011c
  public static int abc_list_selector_holo_dark = 2131231004;

  // aapt resource value: 0x7f08011d
  public static int abc_list_selector_holo_light = 2131231005;

  // aapt resource value: 0x7f08011e
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131231006;

  // aapt resource value: 0x7f08011f
  public static int abc_popup_background_mtrl_mult = 2131231007;

  // aapt resource value: 0x7f080120
  public static int abc_ratingbar_indicator_material = 2131231008;

  // aapt resource value: 0x7f080121
  public static int abc_ratingbar_material = 2131231009;

  // aapt resource value: 0x7f080122
  public static int abc_ratingbar_small_material = 2131231010;

  // aapt resource value: 0x7f080123
  public static int abc_scrubber_control_off_mtrl_alpha = 2131231011;

  // aapt resource value: 0x7f080124
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231012;

  // aapt resource value: 0x7f080125
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231013;

  // aapt resource value: 0x7f080126
  public static int abc_scrubber_primary_mtrl_alpha = 2131231014;

  // aapt resource value: 0x7f080127
  public static int abc_scrubber_track_mtrl_alpha = 2131231015;

  // aapt resource value: 0x7f080128
  public static int abc_seekbar_thumb_material = 2131231016;

  // aapt resource value: 0x7f080129
  public static int abc_seekbar_tick_mark_material = 2131231017;

  // aapt resource value: 0x7f08012a
  public static int abc_seekbar_track_material = 2131231018;

  // aapt resource value: 0x7f08012b
  public static int abc_spinner_mtrl_am_alpha = 2131231019;

  // aapt resource value: 0x7f08012c
  public static int abc_spinner_textfield_background_material = 2131231020;

  // aapt resource value: 0x7f08012d
  public static int abc_star_black_48dp = 2131231021;

  // aapt resource value: 0x7f08012e
  public static int abc_star_half_black_48dp = 2131231022;

  // aapt resource value: 0x7f08012f
  public static int abc_switch_thumb_material = 2131231023;

  // aapt resource value: 0x7f080130
  public static int abc_switch_track_mtrl_alpha = 2131231024;

  // aapt resource value: 0x7f080131
  public static int abc_tab_indicator_material = 2131231025;

  // aapt resource value: 0x7f080132
  public static int abc_tab_indicator_mtrl_alpha = 2131231026;

  // aapt resource value: 0x7f080133
  public static int abc_text_cursor_material = 2131231027;

  // aapt resource value: 0x7f080134
  public static int abc_text_select_handle_left_mtrl = 2131231028;

  // aapt resource value: 0x7f080135
  public static int abc_text_select_handle_middle_mtrl = 2131231029;

  // aapt resource value: 0x7f080136
  public static int abc_text_select_handle_right_mtrl = 2131231030;

  // aapt resource value: 0x7f080137
  public static int abc_textfield_activated_mtrl_alpha = 2131231031;

  // aapt resource value: 0x7f080138
  public static int abc_textfield_default_mtrl_alpha = 2131231032;

  // aapt resource value: 0x7f080139
  public static int abc_textfield_search_activated_mtrl_alpha = 2131231033;

  // aapt resource value: 0x7f08013a
  public static int abc_textfield_search_default_mtrl_alpha = 2131231034;

  // aapt resource value: 0x7f08013b
  public static int abc_textfield_search_material = 2131231035;

  // aapt resource value: 0x7f08013c
  public static int abc_vector_test = 2131231036;

  // aapt resource value: 0x7f08017a
  public static int avd_hide_password = 2131231098;

  // aapt resource value: 0x7f08017b
  public static int avd_show_password = 2131231099;

  // aapt resource value: 0x7f080191
  public static int btn_checkbox_checked_mtrl = 2131231121;

  // aapt resource value: 0x7f080192
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231122;

  // aapt resource value: 0x7f080193
  public static int btn_checkbox_unchecked_mtrl = 2131231123;

  // aapt resource value: 0x7f080194
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231124;

  // aapt resource value: 0x7f080196
  public static int btn_radio_off_mtrl = 2131231126;

  // aapt resource value: 0x7f080197
  public static int btn_radio_off_to_on_mtrl_animation = 2131231127;

  // aapt resource value: 0x7f080198
  public static int btn_radio_on_mtrl = 2131231128;

  // aapt resource value: 0x7f080199
  public static int btn_radio_on_to_off_mtrl_animation = 2131231129;

  // aapt resource value: 0x7f0801fe
  public static int design_fab_background = 2131231230;

  // aapt resource value: 0x7f0801ff
  public static int design_ic_visibility = 2131231231;

  // aapt resource value: 0x7f080200
  public static int design_ic_visibility_off = 2131231232;

  // aapt resource value: 0x7f080201
  public static int design_password_eye = 2131231233;

  // aapt resource value: 0x7f080202
  public static int design_snackbar_background = 2131231234;

  // aapt resource value: 0x7f08022f
  public static int ic_arrow_back_black_24 = 2131231279;

  // aapt resource value: 0x7f080234
  public static int ic_call_answer = 2131231284;

  // aapt resource value: 0x7f080235
  public static int ic_call_answer_low = 2131231285;

  // aapt resource value: 0x7f080236
  public static int ic_call_answer_video = 2131231286;

  // aapt resource value: 0x7f080237
  public static int ic_call_answer_video_low = 2131231287;

  // aapt resource value: 0x7f080238
  public static int ic_call_decline = 2131231288;

  // aapt resource value: 0x7f080239
  public static int ic_call_decline_low = 2131231289;

  // aapt resource value: 0x7f08023b
  public static int ic_clear_black_24 = 2131231291;

  // aapt resource value: 0x7f08023c
  public static int ic_clock_black_24dp = 2131231292;

  // aapt resource value: 0x7f080263
  public static int ic_keyboard_black_24dp = 2131231331;

  // aapt resource value: 0x7f080266
  public static int ic_m3_chip_check = 2131231334;

  // aapt resource value: 0x7f080267
  public static int ic_m3_chip_checked_circle = 2131231335;

  // aapt resource value: 0x7f080268
  public static int ic_m3_chip_close = 2131231336;

  // aapt resource value: 0x7f0802f3
  public static int ic_mtrl_checked_circle = 2131231475;

  // aapt resource value: 0x7f0802f4
  public static int ic_mtrl_chip_checked_black = 2131231476;

  // aapt resource value: 0x7f0802f5
  public static int ic_mtrl_chip_checked_circle = 2131231477;

  // aapt resource value: 0x7f0802f6
  public static int ic_mtrl_chip_close_circle = 2131231478;

  // aapt resource value: 0x7f0802fa
  public static int ic_search_black_24 = 2131231482;

  // aapt resource value: 0x7f080332
  public static int indeterminate_static = 2131231538;

  // aapt resource value: 0x7f080337
  public static int m3_avd_hide_password = 2131231543;

  // aapt resource value: 0x7f080338
  public static int m3_avd_show_password = 2131231544;

  // aapt resource value: 0x7f080339
  public static int m3_bottom_sheet_drag_handle = 2131231545;

  // aapt resource value: 0x7f08033a
  public static int m3_password_eye = 2131231546;

  // aapt resource value: 0x7f08033b
  public static int m3_popupmenu_background_overlay = 2131231547;

  // aapt resource value: 0x7f08033c
  public static int m3_radiobutton_ripple = 2131231548;

  // aapt resource value: 0x7f08033d
  public static int m3_selection_control_ripple = 2131231549;

  // aapt resource value: 0x7f08033e
  public static int m3_tabs_background = 2131231550;

  // aapt resource value: 0x7f08033f
  public static int m3_tabs_line_indicator = 2131231551;

  // aapt resource value: 0x7f080340
  public static int m3_tabs_rounded_line_indicator = 2131231552;

  // aapt resource value: 0x7f080341
  public static int m3_tabs_transparent_background = 2131231553;

  // aapt resource value: 0x7f080343
  public static int material_cursor_drawable = 2131231555;

  // aapt resource value: 0x7f080344
  public static int material_ic_calendar_black_24dp = 2131231556;

  // aapt resource value: 0x7f080345
  public static int material_ic_clear_black_24dp = 2131231557;

  // aapt resource value: 0x7f080346
  public static int material_ic_edit_black_24dp = 2131231558;

  // aapt resource value: 0x7f080347
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231559;

  // aapt resource value: 0x7f080348
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231560;

  // aapt resource value: 0x7f080349
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231561;

  // aapt resource value: 0x7f08034a
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231562;

  // aapt resource value: 0x7f08034b
  public static int material_ic_menu_arrow_down_black_24dp = 2131231563;

  // aapt resource value: 0x7f08034c
  public static int material_ic_menu_arrow_up_black_24dp = 2131231564;

  // aapt resource value: 0x7f080427
  public static int mtrl_bottomsheet_drag_handle = 2131231783;

  // aapt resource value: 0x7f080428
  public static int mtrl_checkbox_button = 2131231784;

  // aapt resource value: 0x7f080429
  public static int mtrl_checkbox_button_checked_unchecked = 2131231785;

  // aapt resource value: 0x7f08042a
  public static int mtrl_checkbox_button_icon = 2131231786;

  // aapt resource value: 0x7f08042b
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231787;

  // aapt resource value: 0x7f08042c
  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231788;

  // aapt resource value: 0x7f08042d
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231789;

  // aapt resource value: 0x7f08042e
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231790;

  // aapt resource value: 0x7f08042f
  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231791;

  // aapt resource value: 0x7f080430
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231792;

  // aapt resource value: 0x7f080431
  public static int mtrl_checkbox_button_unchecked_checked = 2131231793;

  // aapt resource value: 0x7f080432
  public static int mtrl_dialog_background = 2131231794;

  // aapt resource value: 0x7f080433
  public static int mtrl_dropdown_arrow = 2131231795;

  // aapt resource value: 0x7f080434
  public static int mtrl_ic_arrow_drop_down = 2131231796;

  // aapt resource value: 0x7f080435
  public static int mtrl_ic_arrow_drop_up = 2131231797;

  // aapt resource value: 0x7f080436
  public static int mtrl_ic_cancel = 2131231798;

  // aapt resource value: 0x7f080437
  public static int mtrl_ic_check_mark = 2131231799;

  // aapt resource value: 0x7f080438
  public static int mtrl_ic_checkbox_checked = 2131231800;

  // aapt resource value: 0x7f080439
  public static int mtrl_ic_checkbox_unchecked = 2131231801;

  // aapt resource value: 0x7f08043a
  public static int mtrl_ic_error = 2131231802;

  // aapt resource value: 0x7f08043b
  public static int mtrl_ic_indeterminate = 2131231803;

  // aapt resource value: 0x7f08043c
  public static int mtrl_navigation_bar_item_background = 2131231804;

  // aapt resource value: 0x7f08043d
  public static int mtrl_popupmenu_background = 2131231805;

  // aapt resource value: 0x7f08043e
  public static int mtrl_popupmenu_background_overlay = 2131231806;

  // aapt resource value: 0x7f08043f
  public static int mtrl_switch_thumb = 2131231807;

  // aapt resource value: 0x7f080440
  public static int mtrl_switch_thumb_checked = 2131231808;

  // aapt resource value: 0x7f080441
  public static int mtrl_switch_thumb_checked_pressed = 2131231809;

  // aapt resource value: 0x7f080442
  public static int mtrl_switch_thumb_checked_unchecked = 2131231810;

  // aapt resource value: 0x7f080443
  public static int mtrl_switch_thumb_pressed = 2131231811;

  // aapt resource value: 0x7f080444
  public static int mtrl_switch_thumb_pressed_checked = 2131231812;

  // aapt resource value: 0x7f080445
  public static int mtrl_switch_thumb_pressed_unchecked = 2131231813;

  // aapt resource value: 0x7f080446
  public static int mtrl_switch_thumb_unchecked = 2131231814;

  // aapt resource value: 0x7f080447
  public static int mtrl_switch_thumb_unchecked_checked = 2131231815;

  // aapt resource value: 0x7f080448
  public static int mtrl_switch_thumb_unchecked_pressed = 2131231816;

  // aapt resource value: 0x7f080449
  public static int mtrl_switch_track = 2131231817;

  // aapt resource value: 0x7f08044a
  public static int mtrl_switch_track_decoration = 2131231818;

  // aapt resource value: 0x7f08044b
  public static int mtrl_tabs_default_indicator = 2131231819;

  // aapt resource value: 0x7f08045f
  public static int navigation_empty_icon = 2131231839;

  // aapt resource value: 0x7f080460
  public static int notification_action_background = 2131231840;

  // aapt resource value: 0x7f080461
  public static int notification_bg = 2131231841;

  // aapt resource value: 0x7f080462
  public static int notification_bg_low = 2131231842;

  // aapt resource value: 0x7f080463
  public static int notification_bg_low_normal = 2131231843;

  // aapt resource value: 0x7f080464
  public static int notification_bg_low_pressed = 2131231844;

  // aapt resource value: 0x7f080465
  public static int notification_bg_normal = 2131231845;

  // aapt resource value: 0x7f080466
  public static int notification_bg_normal_pressed = 2131231846;

  // aapt resource value: 0x7f080467
  public static int notification_icon_background = 2131231847;

  // aapt resource value: 0x7f080468
  public static int notification_oversize_large_icon_bg = 2131231848;

  // aapt resource value: 0x7f08046d
  public static int notification_template_icon_bg = 2131231853;

  // aapt resource value: 0x7f08046e
  public static int notification_template_icon_low_bg = 2131231854;

  // aapt resource value: 0x7f08046f
  public static int notification_tile_bg = 2131231855;

  // aapt resource value: 0x7f080470
  public static int notify_panel_notification_icon_bg = 2131231856;

  // aapt resource value: 0x7f0804c6
  public static int test_level_drawable = 2131231942;

  // aapt resource value: 0x7f0804c8
  public static int tooltip_frame_dark = 2131231944;

  // aapt resource value: 0x7f0804c9
  public static int tooltip_frame_light = 2131231945;
}
