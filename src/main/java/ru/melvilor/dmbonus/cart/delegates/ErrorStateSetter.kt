/*
 * A Boolean callback that ignores its argument and stores a new RequestState.Error in the shared
 * Ref holder.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorStateSetter(
    private val receiver: Ref.ObjectRef<RequestState>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        receiver.element = RequestState.Error()
    }
}
