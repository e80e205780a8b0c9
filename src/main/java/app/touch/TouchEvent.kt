package app.touch

/**
 * One touch seen on a view: the MotionEvent's action and its position in the view.
 */
data class TouchEvent(val action: Int, val x: Float, val y: Float)
