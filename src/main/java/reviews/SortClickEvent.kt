/*
 * Carries a tap on the sort control through the shared item subject and holds no data of its own.
 */
package reviews

import app.vouchers.rows.ItemType

class SortClickEvent : ItemType(0)
