/*
 * Defines four fixed tabs. tabIndex maps them to positions 0 through 3, and its exhaustive when
 * over the sealed class forces an update whenever a tab is added.
 */
package tabs

sealed class Tab {
    object FirstTab: Tab()
    object SecondTab: Tab()
    object ThirdTab: Tab()
    object FourthTab: Tab()

    companion object {
        fun tabIndex(tab: Tab): Int {
            return when (tab) {
                FirstTab -> 0
                SecondTab -> 1
                ThirdTab -> 2
                FourthTab -> 3
            }
        }
    }
}
