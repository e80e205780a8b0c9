/*
 * Integer resource IDs for fonts, one constant per font.
 */
package app.resources6;

public final class FontIds {
    public static final int dear_joe_5_casual = 2131296256;

    public static final int din_comp = 2131296257;

    public static final int din_comp_bold = 2131296258;

    public static final int din_comp_light = 2131296259;

    /**
     * Because it is assigned in a static block, this is not a compile-time constant.
     */
    public static final int din_comp_medium;

    static {
        din_comp_medium = 2131296260;
    }
}
