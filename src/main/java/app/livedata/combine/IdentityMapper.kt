package app.livedata.combine

/**
 * [Function1] implementing the Identity mapper.
 */
internal object IdentityMapper: (Any?) -> Any? {
    /**
     * Returns its argument unchanged, useful as a no-op mapping function.
     */
    override fun invoke(value: Any?) = value
}
