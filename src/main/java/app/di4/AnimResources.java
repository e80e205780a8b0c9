package app.di4;

/**
 * Integer IDs of anim resources, one per name. All share the upper half 0x7f04 and differ in the
 * low 16 bits, e.g. back_flip_in is 0x7f040002. The low halves skip values such as 0x0007, 0x0008
 * and 0x0027, so never derive one ID from another by adding an offset; refer to each by its name.
 */
public final class AnimResources {
	/** Resource of type {@code anim} with ID 0x7f040000. */
	public static final int animation_fadein;

	/** Resource of type {@code anim} with ID 0x7f040001. */
	public static final int animation_fadeout;

	/** Resource of type {@code anim} with ID 0x7f040002. */
	public static final int back_flip_in = 0x7f040002;

	/** Resource of type {@code anim} with ID 0x7f040003. */
	public static final int back_flip_out = 0x7f040003;

	/** Resource of type {@code anim} with ID 0x7f040004. */
	public static final int design_appbar_state_list_animator = 0x7f040004;

	/** Resource of type {@code anim} with ID 0x7f040005. */
	public static final int design_fab_hide_motion_spec = 0x7f040005;

	/** Resource of type {@code anim} with ID 0x7f040006. */
	public static final int design_fab_show_motion_spec = 0x7f040006;

	/** Resource of type {@code anim} with ID 0x7f040009. */
	public static final int fragment_close_enter = 0x7f040009;

	/** Resource of type {@code anim} with ID 0x7f04000a. */
	public static final int fragment_close_exit = 0x7f04000a;

	/** Resource of type {@code anim} with ID 0x7f04000b. */
	public static final int fragment_fade_enter = 0x7f04000b;

	/** Resource of type {@code anim} with ID 0x7f04000c. */
	public static final int fragment_fade_exit = 0x7f04000c;

	/** Resource of type {@code anim} with ID 0x7f04000d. */
	public static final int fragment_open_enter = 0x7f04000d;

	/** Resource of type {@code anim} with ID 0x7f04000e. */
	public static final int fragment_open_exit = 0x7f04000e;

	/** Resource of type {@code anim} with ID 0x7f04000f. */
	public static final int front_flip_in = 0x7f04000f;

	/** Resource of type {@code anim} with ID 0x7f040010. */
	public static final int front_flip_out = 0x7f040010;

	/** Resource of type {@code anim} with ID 0x7f040011. */
	public static final int indicator_alpha_animation = 0x7f040011;

	/** Resource of type {@code anim} with ID 0x7f040012. */
	public static final int linear_indeterminate_line1_head_interpolator = 0x7f040012;

	/** Resource of type {@code anim} with ID 0x7f040013. */
	public static final int linear_indeterminate_line1_tail_interpolator = 0x7f040013;

	/** Resource of type {@code anim} with ID 0x7f040014. */
	public static final int linear_indeterminate_line2_head_interpolator = 0x7f040014;

	/** Resource of type {@code anim} with ID 0x7f040015. */
	public static final int linear_indeterminate_line2_tail_interpolator = 0x7f040015;

	/** Resource of type {@code anim} with ID 0x7f040016. */
	public static final int mtrl_btn_state_list_anim = 0x7f040016;

	/** Resource of type {@code anim} with ID 0x7f040017. */
	public static final int mtrl_btn_unelevated_state_list_anim = 0x7f040017;

	/** Resource of type {@code anim} with ID 0x7f040018. */
	public static final int mtrl_card_state_list_anim = 0x7f040018;

	/** Resource of type {@code anim} with ID 0x7f040019. */
	public static final int mtrl_chip_state_list_anim = 0x7f040019;

	/** Resource of type {@code anim} with ID 0x7f04001a. */
	public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f04001a;

	/** Resource of type {@code anim} with ID 0x7f04001b. */
	public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f04001b;

	/** Resource of type {@code anim} with ID 0x7f04001c. */
	public static final int mtrl_extended_fab_hide_motion_spec = 0x7f04001c;

	/** Resource of type {@code anim} with ID 0x7f04001d. */
	public static final int mtrl_extended_fab_show_motion_spec = 0x7f04001d;

	/** Resource of type {@code anim} with ID 0x7f04001e. */
	public static final int mtrl_extended_fab_state_list_animator = 0x7f04001e;

	/** Resource of type {@code anim} with ID 0x7f04001f. */
	public static final int mtrl_fab_hide_motion_spec = 0x7f04001f;

	/** Resource of type {@code anim} with ID 0x7f040020. */
	public static final int mtrl_fab_show_motion_spec = 0x7f040020;

	/** Resource of type {@code anim} with ID 0x7f040021. */
	public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f040021;

	/** Resource of type {@code anim} with ID 0x7f040022. */
	public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f040022;

	/** Resource of type {@code anim} with ID 0x7f040023. */
	public static final int nav_default_enter_anim = 0x7f040023;

	/** Resource of type {@code anim} with ID 0x7f040024. */
	public static final int nav_default_exit_anim = 0x7f040024;

	/** Resource of type {@code anim} with ID 0x7f040025. */
	public static final int nav_default_pop_enter_anim = 0x7f040025;

	/** Resource of type {@code anim} with ID 0x7f040026. */
	public static final int nav_default_pop_exit_anim = 0x7f040026;

	/** Resource of type {@code anim} with ID 0x7f040028. */
	public static final int toolbar_elevation = 0x7f040028;

	/** Resource of type {@code anim} with ID 0x7f040029. */
	public static final int webview_loading;

	static {
		// These three fields get their values here rather than in their declarations, so they are
		// not compile-time constants. Other classes read them at run time instead of copying the
		// number into their own code. Changing one of these values therefore reaches its users
		// without recompiling them, which is not true of the initialized fields above. They also
		// cannot serve as switch case labels or annotation values.
		animation_fadein = 0x7f040000;
		animation_fadeout = 0x7f040001;
		// Each blank final must be assigned exactly once in this block; dropping a line fails
		// compilation.
		webview_loading = 0x7f040029;
	}

}
