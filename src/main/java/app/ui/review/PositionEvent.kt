/*
 * Wraps a row's adapter position as an ItemType sent through the row subject.
 */
package app.ui.review

import app.vouchers.rows.ItemType

class PositionEvent(position: Int) : ItemType(position)
