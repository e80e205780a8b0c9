package app.ui

/**
 * This class handle units conversions.
 * Currently it supports:
 * - Thousandths
 *
 */
class UnitConverter {

    /**
     * Converts from:
     * - Thousandths
     */
    companion object Converter {

        /**
         * Converts [this] from Thousandth to its actual value.
         * for example:
         * 120 -> 0.120
         */
        fun Double.toThousandths() = this / 1000
    }
}
