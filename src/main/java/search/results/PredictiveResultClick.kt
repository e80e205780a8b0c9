/*
 * Click event that carries the adapter position of a tapped predictive result.
 */
package search.results

import app.vouchers.rows.ItemType

class PredictiveResultClick(position: Int) : ItemType(position)
