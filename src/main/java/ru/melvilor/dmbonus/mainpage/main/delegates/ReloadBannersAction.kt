/*
 * Acts as a bound no-argument function reference. Calling it launches FavoritesBlockLoader in the
 * bound delegate's scope without waiting for it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class ReloadBannersAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    Function0<Unit>, FunctionReferenceImpl(
        arity,
        boundReceiver,
        owner,
        name,
        signature,
        flags
    ) {
    override fun invoke() {
        (receiver as FavoritesBlockDelegate).apply {
            delegateScope.launch { FavoritesBlockLoader(this@apply)() }
        }
    }
}
