package app.resources;

public final class Animator
{
	/**
	 * Animator resource IDs start at 2130837504, which is 0x7F020000, one type above the anim IDs.
	 */
	public static final int animation_fadein;

	public static final int animation_fadeout;

	public static final int back_flip_in;

	public static final int back_flip_out;

	public static final int design_appbar_state_list_animator = 2130837508;

	public static final int design_fab_hide_motion_spec = 2130837509;

	public static final int design_fab_show_motion_spec = 2130837510;

	public static final int fastscroll__default_hide = 2130837511;

	public static final int fastscroll__default_show = 2130837512;

	public static final int fragment_close_enter = 2130837513;

	public static final int fragment_close_exit = 2130837514;

	public static final int fragment_fade_enter = 2130837515;

	public static final int fragment_fade_exit = 2130837516;

	public static final int fragment_open_enter = 2130837517;

	public static final int fragment_open_exit = 2130837518;

	public static final int front_flip_in;

	public static final int front_flip_out;

	public static final int indicator_alpha_animation = 2130837521;

	public static final int linear_indeterminate_line1_head_interpolator = 2130837522;

	public static final int linear_indeterminate_line1_tail_interpolator = 2130837523;

	public static final int linear_indeterminate_line2_head_interpolator = 2130837524;

	public static final int linear_indeterminate_line2_tail_interpolator = 2130837525;

	public static final int mtrl_btn_state_list_anim = 2130837526;

	public static final int mtrl_btn_unelevated_state_list_anim = 2130837527;

	public static final int mtrl_card_state_list_anim = 2130837528;

	public static final int mtrl_chip_state_list_anim = 2130837529;

	public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837530;

	public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837531;

	public static final int mtrl_extended_fab_hide_motion_spec = 2130837532;

	public static final int mtrl_extended_fab_show_motion_spec = 2130837533;

	public static final int mtrl_extended_fab_state_list_animator = 2130837534;

	public static final int mtrl_fab_hide_motion_spec = 2130837535;

	public static final int mtrl_fab_show_motion_spec = 2130837536;

	public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837537;

	public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837538;

	/**
	 * These nav_default entries are animator IDs. They differ from the anim IDs of the same name
	 * in AnimResources.
	 */
	public static final int nav_default_enter_anim = 2130837539;

	public static final int nav_default_exit_anim = 2130837540;

	public static final int nav_default_pop_enter_anim = 2130837541;

	public static final int nav_default_pop_exit_anim = 2130837542;

	public static final int toolbar_elevation = 2130837544;

	public static final int webview_loading;

	static
	{
		animation_fadein = 2130837504;
		animation_fadeout = 2130837505;
		back_flip_in = 2130837506;
		back_flip_out = 2130837507;
		front_flip_in = 2130837519;
		front_flip_out = 2130837520;
		webview_loading = 2130837545;
	}
}
