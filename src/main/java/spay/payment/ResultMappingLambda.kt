/*
 * Maps a CardsState outcome to a value built from text, or to null. A route outcome yields that
 * value at once when its kind is OrderFailureKind or LinkFailureKind. Otherwise checking goes on
 * through the approved, declined and cancelled outcomes, and each of them passes text to the same
 * call. Any other outcome returns null.
 */
package spay.payment

class ResultMappingLambda {
    fun invoke(text: String, state: CardsState): Any? {
        val raw = state.outcome as? OrderResultRoute
        when {
            raw != null -> {
                val nested = raw.kind
                when {
                    nested is OrderFailureKind || nested is LinkFailureKind -> {
                        return androidx.compose.runtime.changelist.j.f(text)
                    }
                }
            }
        }
        val approved = state.outcome as? OrderApproved
        return when {
            approved != null -> androidx.compose.runtime.changelist.j.f(text)
            else -> {
                val declined = state.outcome as? OrderDeclined
                when {
                    declined != null -> androidx.compose.runtime.changelist.j.f(text)
                    else -> {
                        val cancelled = state.outcome as? OrderCancelled
                        when {
                            cancelled != null -> androidx.compose.runtime.changelist.j.f(text)
                            else -> null
                        }
                    }
                }
            }
        }
    }
}
