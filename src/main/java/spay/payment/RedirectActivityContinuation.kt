// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl

import spay.sdk.RedirectActivity

/**
 * Saves the state of the suspended EmissionsAuthenticator.handleRedirect call. activity and
 * iterator carry its locals across suspension points, so a loop over an iterator continues where
 * it stopped.
 */
internal class RedirectActivityContinuation(
    @JvmField val owner: EmissionsAuthenticator,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField var activity: RedirectActivity? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    /**
     * Records the result, flags label with the sign bit as a resumption, and re-enters
     * handleRedirect with null arguments. The real values come from this object.
     */
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Int.MIN_VALUE
        return owner.handleRedirect(null, null, this)
    }
}
