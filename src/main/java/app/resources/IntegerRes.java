package app.resources;

public final class IntegerRes
{
	/**
	 * These are IDs of integer resources, starting at 0x7F0B0000, not the integers themselves.
	 * booking_first_name_text_length, for example, must be resolved through Resources.getInteger
	 * to get a length.
	 */
	public static final int abc_config_activityDefaultDur = 2131427328;

	public static final int abc_config_activityShortDur = 2131427329;

	public static final int anim_duration = 2131427330;

	public static final int app_bar_elevation_anim_duration = 2131427331;

	public static final int booking_address_one_length = 2131427332;

	public static final int booking_address_two_length = 2131427333;

	public static final int booking_city_length = 2131427334;

	public static final int booking_email_address_text_length = 2131427335;

	public static final int booking_first_name_text_length = 2131427336;

	public static final int booking_last_name_text_length = 2131427337;

	public static final int booking_phone_number_length = 2131427338;

	public static final int booking_postal_code_length = 2131427339;

	public static final int bottom_sheet_slide_duration = 2131427340;

	public static final int cancel_button_image_alpha = 2131427341;

	public static final int config_navAnimTime = 2131427342;

	public static final int config_short_animation_time;

	public static final int config_tooltipAnimTime = 2131427344;

	public static final int default_margin = 2131427345;

	public static final int design_snackbar_text_max_lines = 2131427346;

	public static final int design_tab_indicator_anim_duration_ms = 2131427347;

	/**
	 * Each environment entry is its own resource ID. Comparing these ints compares IDs, not the
	 * configured values.
	 */
	public static final int environment_mock_internal = 2131427348;

	public static final int environment_mock_sbx = 2131427349;

	public static final int environment_pre_prod = 2131427350;

	public static final int environment_prod = 2131427351;

	public static final int environment_test = 2131427352;

	/**
	 * Like the others, this is only an ID. The version number is obtained by resolving it.
	 */
	public static final int google_play_services_version = 2131427353;

	public static final int hide_password_duration = 2131427354;

	public static final int landing_location_input_max_length = 2131427355;

	public static final int material_motion_duration_long_1 = 2131427356;

	public static final int material_motion_duration_long_2 = 2131427357;

	public static final int material_motion_duration_medium_1 = 2131427358;

	public static final int material_motion_duration_medium_2 = 2131427359;

	public static final int material_motion_duration_short_1 = 2131427360;

	public static final int material_motion_duration_short_2 = 2131427361;

	public static final int material_motion_path = 2131427362;

	public static final int mtrl_badge_max_character_count = 2131427363;

	public static final int mtrl_btn_anim_delay_ms = 2131427364;

	public static final int mtrl_btn_anim_duration_ms = 2131427365;

	public static final int mtrl_calendar_header_orientation = 2131427366;

	public static final int mtrl_calendar_selection_text_lines = 2131427367;

	public static final int mtrl_calendar_year_selector_span = 2131427368;

	public static final int mtrl_card_anim_delay_ms = 2131427369;

	public static final int mtrl_card_anim_duration_ms = 2131427370;

	public static final int mtrl_chip_anim_duration = 2131427371;

	public static final int mtrl_tab_indicator_anim_duration_ms = 2131427372;

	public static final int scale_duration = 2131427373;

	public static final int show_password_duration = 2131427374;

	public static final int simpletooltip_animation_duration = 2131427375;

	public static final int simpletooltip_overlay_alpha = 2131427376;

	public static final int status_bar_notification_info_maxnum = 2131427377;

	public static final int stripe_card_widget_progress_fade_in_duration = 2131427378;

	public static final int stripe_card_widget_progress_fade_out_duration = 2131427379;

	public static final int stripe_date_digits_length = 2131427380;

	public static final int stripe_light_text_alpha_hex = 2131427381;

	static
	{
		config_short_animation_time = 2131427343;
	}

}
