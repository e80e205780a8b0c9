/*
 * Holds int ids for animator and motion-spec resources as static final fields that other code
 * reads by name. Twelve of the fields are blank finals set in the static initializer, and the rest
 * have constant initializers. The values run from 2130837508 to 2130837538, and no two fields
 * share one.
 */
package app.res;

/**
 * AnimatorRes
 * 资源动画，这个类里面是所有动画资源的id。
 */
public final class AnimatorRes {

    /**
     * The constant initializer makes this a compile-time constant, so classes that read it get
     * 2130837508 copied into their own code at compile time. A new value here reaches them only
     * after they are recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837508;

    /**
     * As a blank final, this field has no value until the static initializer runs. It cannot be
     * used as a switch case label, because it is not a constant expression.
     */
    public static final int design_fab_hide_motion_spec;

    public static final int design_fab_show_motion_spec;

    public static final int linear_indeterminate_line1_head_interpolator;

    public static final int linear_indeterminate_line1_tail_interpolator;

    public static final int linear_indeterminate_line2_head_interpolator;

    public static final int linear_indeterminate_line2_tail_interpolator;

    public static final int mtrl_btn_state_list_anim = 2130837526;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837527;

    public static final int mtrl_card_state_list_anim = 2130837528;

    public static final int mtrl_chip_state_list_anim = 2130837529;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec;

    public static final int mtrl_extended_fab_hide_motion_spec;

    public static final int mtrl_extended_fab_show_motion_spec;

    public static final int mtrl_extended_fab_state_list_animator = 2130837534;

    public static final int mtrl_fab_hide_motion_spec = 2130837535;

    public static final int mtrl_fab_show_motion_spec = 2130837536;

    public static final int mtrl_fab_transformation_sheet_collapse_spec;

    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once in this block, or the class fails to
        // compile.
        design_fab_hide_motion_spec = 2130837509;
        design_fab_show_motion_spec = 2130837510;
        linear_indeterminate_line1_head_interpolator = 2130837522;
        linear_indeterminate_line1_tail_interpolator = 2130837523;
        linear_indeterminate_line2_head_interpolator = 2130837524;
        linear_indeterminate_line2_tail_interpolator = 2130837525;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837530;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837531;
        mtrl_extended_fab_hide_motion_spec = 2130837532;
        mtrl_extended_fab_show_motion_spec = 2130837533;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837537;
        mtrl_fab_transformation_sheet_expand_spec = 2130837538;
    }

}
