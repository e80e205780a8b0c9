package app.vouchers.rows

/**
 * Action for a tap on an upcoming booking row, holding its adapter position.
 */
class UpcomingRowClick(index: Int) : BaseAction(index)
