package app.vouchers.rows

/**
 * Click on the "view pass" button of an upcoming row, carrying the row position.
 */
class DorleTecClick(index: Int) : BaseAction(index)
