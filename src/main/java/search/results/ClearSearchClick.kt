/*
 * Click event that carries the adapter position of a clear-searches tap.
 */
package search.results

import app.vouchers.rows.ItemType

class ClearSearchClick(position: Int) : ItemType(position)
