/*
 * Zero-argument bound callback that calls refresh on its receiver, which must be a
 * MainPageNavigation; any other receiver makes the cast in invoke throw ClassCastException.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation

@Suppress("FunctionName")
internal class MainPageRefreshFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {
    override fun invoke() {
        (this.receiver as MainPageNavigation).refresh()
    }
}
