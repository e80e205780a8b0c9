package app.vouchers.rows

/**
 * Action for a tap on an activity row, carrying that row's index.
 */
class ActivityRowClick(index: Int) : BaseAction(index)
