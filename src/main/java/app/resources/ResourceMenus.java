package app.resources;

/**
 * Contains the menu resource IDs.
 */
public final class ResourceMenus {
  /**
   * These are menu resource IDs starting at 0x7F0E0000, for use when inflating a menu.
   */
  public static final int add_payment_method = 2131623936;

  public static final int close_menu;

  public static final int close_menu_white = 2131623938;

  public static final int menu_activity_details;

  public static final int more_options_menu = 2131623942;

  public static final int nav_items = 2131623943;

  public static final int payment_auth_web_view_menu = 2131623944;

  public static final int paymentsheet_payment_methods_list = 2131623945;

  public static final int retail_homepage = 2131623946;

  public static final int self_redeem = 2131623947;

  public static final int sort_menu;

  public static final int sort_menu_self_redeem = 2131623949;

  static {
    close_menu = 2131623937;
    menu_activity_details = 2131623941;
    sort_menu = 2131623948;
  }
}
