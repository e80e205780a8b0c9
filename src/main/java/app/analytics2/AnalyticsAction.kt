/*
 * Maps each tracked user action to the snake_case event string exposed as action. Callers read
 * that string, not the constant name.
 */
package app.analytics2

enum class AnalyticsAction(val action: String) {
    BARCODE_SCAN_COMPLETED("barcode_scan_completed"),
    BARCODE_SCAN_FAILED("barcode_scan_failed"),
    /**
     * AnalyticsParameter also has a CODE_ENTRY_ATTEMPT constant, with a different string. The two
     * enums are separate types, so the names never clash.
     */
    CODE_ENTRY_ATTEMPT("code_entry_attempt"),
    CODE_ENTRY_COMPLETED("code_entry_completed"),
    CODE_ENTRY_FAILED("code_entry_failed"),
    RETAIL_ASS_BOX_SCAN_FAILED("retail_ass_box_scan_failed"),
    RETAIL_ASS_BOX_SCAN_SUCCESS("retail_ass_box_scan_success"),
    RETAIL_ASS_MANUAL_BOX_ENTRY_ATTEMPT("retail_ass_manual_box_entry_attempt"),
    RETAIL_ASS_MANUAL_BOX_ENTRY_FAILED("retail_ass_manual_box_entry_failed"),
    RETAIL_ASS_MANUAL_BOX_ENTRY_SUCCESS("retail_ass_manual_box_entry_success")
}
