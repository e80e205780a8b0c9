package data.paging

/**
 * Structure of how the list is retrieved
 */

data class Page<out T> constructor(val total: Int? = 0, val offset: Int? = 0, val data: List<T>)
