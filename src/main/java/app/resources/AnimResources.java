package app.resources;

/**
 * Contains the animation file resource IDs.
 */
public final class AnimResources {
  /**
   * These are animation resource IDs, not animations. 2130771968 is 0x7F010000: the app package
   * byte 0x7F, type 0x01 and entry 0. Each later entry adds one.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * Fields without an initializer get their value in the static block. Those values fill the gaps
   * in the ascending run, so every ID in this class stays distinct.
   */
  public static final int bounce_animation_with_alpha;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

  public static final int design_bottom_sheet_slide_in = 2130771993;

  public static final int design_bottom_sheet_slide_out = 2130771994;

  public static final int design_snackbar_in = 2130771995;

  public static final int design_snackbar_out = 2130771996;

  public static final int do_nothing;

  public static final int enter_left = 2130771998;

  public static final int enter_right;

  public static final int exit_left = 2130772000;

  public static final int exit_right = 2130772001;

  public static final int fade_in;

  public static final int fade_in_short = 2130772003;

  public static final int fade_out;

  public static final int fade_out_short = 2130772005;

  public static final int fragment_fast_out_extra_slow_in = 2130772006;

  public static final int mtrl_bottom_sheet_slide_in = 2130772007;

  public static final int mtrl_bottom_sheet_slide_out = 2130772008;

  public static final int mtrl_card_lowers_interpolator = 2130772009;

  /**
   * The same names appear in Animator with other IDs. Use the class that matches the resource type
   * being loaded.
   */
  public static final int nav_default_enter_anim = 2130772010;

  public static final int nav_default_exit_anim = 2130772011;

  public static final int nav_default_pop_enter_anim = 2130772012;

  public static final int nav_default_pop_exit_anim = 2130772013;

  public static final int slide_down_from_outside_of_the_screen;

  public static final int slide_left = 2130772015;

  public static final int slide_out;

  public static final int slide_right = 2130772017;

  public static final int slide_up;

  public static final int slide_up_to_outside_of_the_screen;

  public static final int stripe_3ds2_challenge_transition_slide_in = 2130772020;

  public static final int stripe_3ds2_challenge_transition_slide_out = 2130772021;

  public static final int stripe_card_widget_progress_fade_in = 2130772022;

  public static final int stripe_card_widget_progress_fade_out = 2130772023;

  public static final int stripe_paymentsheet_transition_fade_in = 2130772024;

  public static final int stripe_paymentsheet_transition_fade_out = 2130772025;

  public static final int wait_anim = 2130772026;

  static {
    bounce_animation_with_alpha = 2130771980;
    do_nothing = 2130771997;
    enter_right = 2130771999;
    fade_in = 2130772002;
    fade_out = 2130772004;
    slide_down_from_outside_of_the_screen = 2130772014;
    slide_out = 2130772016;
    slide_up = 2130772018;
    slide_up_to_outside_of_the_screen = 2130772019;
  }
}
