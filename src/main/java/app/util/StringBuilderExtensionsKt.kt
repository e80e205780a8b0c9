package app.util

fun StringBuilder.appendWithSeparator(
    s: String?,
    separator: String
): StringBuilder = apply {
    // Skips null s; adds separator first only if the builder has non-blank text.
    if (s != null) {
        if (isNotBlank()) {
            append(separator)
        }
        append(s)
    }
}
