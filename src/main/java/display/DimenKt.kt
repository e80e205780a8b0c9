package display

/** A dimension as Resources.getDimension gives it (already in pixels), as whole pixels. */
fun Float.dimenToPx(): Int = toInt()
