/*
 * Fixed table of named int constants, one per string entry name, with no logic. Every value is a
 * compile-time constant, so the Java compiler copies it into each class that reads it. Changing a
 * value here has no effect on callers that are already compiled until they are rebuilt.
 */
package app.bottombar;

public final class StringIds {
  /**
   * Values rise strictly in declaration order and none repeat. They are not contiguous across the
   * whole table: this first run climbs by one per line up to the toolbar entry.
   */
  public static final int abc_action_bar_home_description = 2131689483;
  public static final int abc_action_bar_up_description = 2131689484;
  public static final int abc_action_menu_overflow_description = 2131689485;
  public static final int abc_action_mode_done = 2131689486;
  public static final int abc_activity_chooser_view_see_all = 2131689487;
  public static final int abc_activitychooserview_choose_application = 2131689488;
  public static final int abc_capital_off = 2131689489;
  public static final int abc_capital_on = 2131689490;
  public static final int abc_menu_alt_shortcut_label = 2131689491;
  public static final int abc_menu_ctrl_shortcut_label = 2131689492;
  public static final int abc_menu_delete_shortcut_label = 2131689493;
  public static final int abc_menu_enter_shortcut_label = 2131689494;
  public static final int abc_menu_function_shortcut_label = 2131689495;
  public static final int abc_menu_meta_shortcut_label = 2131689496;
  public static final int abc_menu_shift_shortcut_label = 2131689497;
  public static final int abc_menu_space_shortcut_label = 2131689498;
  public static final int abc_menu_sym_shortcut_label = 2131689499;
  public static final int abc_prepend_shortcut_label = 2131689500;
  public static final int abc_search_hint = 2131689501;
  public static final int abc_searchview_description_clear = 2131689502;
  public static final int abc_searchview_description_query = 2131689503;
  public static final int abc_searchview_description_search = 2131689504;
  public static final int abc_searchview_description_submit = 2131689505;
  public static final int abc_searchview_description_voice = 2131689506;
  public static final int abc_shareactionprovider_share_with = 2131689507;
  public static final int abc_shareactionprovider_share_with_application = 2131689508;
  public static final int abc_toolbar_collapse_description = 2131689509;
  /**
   * From here the sequence skips values between neighbours, so a value cannot be worked out from a
   * name's position; look each one up by name.
   */
  public static final int app_name = 2131689511;
  public static final int appbar_scrolling_view_behavior = 2131689513;
  public static final int bottom_sheet_behavior = 2131689514;
  public static final int character_counter_content_description = 2131689515;
  public static final int character_counter_pattern = 2131689516;
  public static final int ellipsis = 2131689523;
  public static final int fab_transformation_scrim_behavior = 2131689525;
  public static final int fab_transformation_sheet_behavior = 2131689526;
  public static final int hide_bottom_view_on_scroll_behavior = 2131689530;
  public static final int mtrl_chip_close_icon_content_description = 2131689541;
  public static final int nav_app_bar_navigate_up_description = 2131689542;
  public static final int nav_app_bar_open_drawer_description = 2131689543;
  public static final int password_toggle_content_description = 2131689546;
  public static final int path_password_eye = 2131689547;
  public static final int path_password_eye_mask_strike_through = 2131689548;
  public static final int path_password_eye_mask_visible = 2131689549;
  public static final int path_password_strike_through = 2131689550;
  /**
   * Lookups must go by constant name, since nothing here maps a value back to its name or checks
   * that a given int belongs to this table.
   */
  public static final int search_menu_title = 2131689566;
  public static final int status_bar_notification_info_overflow = 2131689569;
}
