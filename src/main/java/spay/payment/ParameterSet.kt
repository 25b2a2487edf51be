package spay.payment

/**
 * Fingerprint settings holding a list of parameters.
 */
internal class ParameterSet(
    val parameters: List<*>
) : zone.bi.mobile.fingerprint.api.settings.a() {
    /**
     * Copies parameters; duplicates collapse to one entry and order is lost.
     */
    fun toHashSet(): HashSet<Any?> {
        return HashSet<Any?>(parameters)
    }
}
