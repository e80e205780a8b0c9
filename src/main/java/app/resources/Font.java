package app.resources;

public final class Font {
  /**
   * These are font resource IDs in the 0x7F090000 range. Resolve them to a typeface before use.
   */
  public static final int dear_joe_5_casual = 2131296256;

  public static final int din_comp;

  public static final int din_comp_bold;

  public static final int din_comp_light = 2131296259;

  public static final int din_comp_medium;

  static {
    din_comp = 2131296257;
    din_comp_bold = 2131296258;
    din_comp_medium = 2131296260;
  }
}
