/*
 * Bound callback for a Boolean flag: when the flag is false, it launches a coroutine in the
 * receiving delegate's scope that resets the middle-name state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName")
internal class InstorePlusFlagHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Boolean, Any?> {
    override fun invoke(flagEnabled: Boolean) {
        // The receiver must be a RecipientMiddleNameDelegate, otherwise the cast throws.
        val receiver = this.receiver as RecipientMiddleNameDelegate
        // Only a disabled flag triggers the check; an enabled one is ignored
        if (!flagEnabled) {
            // launch returns at once, and the reset runs later inside the delegate's scope.
            receiver.delegateScope.launch(block = InstorePlusCheckCoroutine(receiver))
        }
    }
}
