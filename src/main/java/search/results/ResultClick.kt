/*
 * Click event that carries the adapter position of a tapped search result.
 */
package search.results

import app.vouchers.rows.ItemType

class ResultClick(position: Int) : ItemType(position)
