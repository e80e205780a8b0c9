/*
 * Describes one shop category by image URL, label and target, plus a nullable hub page id and
 * filter data.
 */
package shop

data class ShopCategory(
                val imageUrl: String,
                val label: String,
                val target: String,
                val hubPageId: String?,
                val appliedFilters: Map<String, List<String>>?,
                val hiddenFilters: String?,
                val lockedFilters: String?,
                val preSelectedFilters: String?
)
