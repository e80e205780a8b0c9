package app.vouchers.ui

import app.resources.LayoutResources

/**
 * Lists the row kinds of the voucher lists, each tied to a layout resource. Several kinds share
 * rv_activity_row, so the layout alone does not tell kinds apart.
 */
enum class RowLayout(val layout: Int) {
  HEADER(LayoutResources.rv_header_row),

  /**
   * Self Redeem row
   **/
  SELF_REDEEM_TITLE(LayoutResources.rv_self_redeem_title),

  /**
   * Activity row
   **/
  ACTIVITY(LayoutResources.rv_activity_row),

  ACTIVITY_LOADING(LayoutResources.rv_activity_loading_row),

  ACTIVITY_SELFREDEEM(LayoutResources.rv_activity_row),
  ACTIVITY_SPACER(LayoutResources.rv_sort),
  ACTIVITY_HIDDEN(LayoutResources.rv_activity_hidden),
  /**
   * EndlessScrollListener compares adapter view types with this ordinal to trigger paging, so
   * reordering the constants changes that check.
   */
  ACTIVITY_SKELETON(LayoutResources.rv_activity_row),
  ACTIVITY_START(LayoutResources.rv_activity_row_start),

  ACTIVITY_NO_RESULT(LayoutResources.rv_experience_row_no_results),
  ;

  /**
   * Prints only the layout, so kinds that share a layout print the same.
   */
  override fun toString(): String = "RowLayout(layout=$layout)"
}
