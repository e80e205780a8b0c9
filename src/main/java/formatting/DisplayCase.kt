package formatting

/**
 * The text with each word's first letter in upper case, e.g. "Register my box" becomes
 * "Register My Box"; the rest of each word is left as it is.
 */
fun String.toDisplayCapsCamelCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
