/*
 * A zero-argument callable that picks its action from actionIndex: 0 stops refreshing on a
 * GoodsListViewModel receiver, and any other index pops an AppNavigator receiver. A receiver of
 * the wrong type for the index fails the cast with ClassCastException.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.nav.AppNavigator

/* synthetic class */
class ReceiverActionReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String,
    signature: String?,
    addedFlags: Int,
    private val actionIndex: Int
) : AdaptedFunctionReference(
    arity,
    boundReceiver,
    ownerClass,
    functionName,
    signature,
    addedFlags
), Function0<Any?> {
    override fun invoke() {
        when (actionIndex) {
            0 -> (receiver as GoodsListViewModel).setRefreshing(false)
            else -> (receiver as AppNavigator).pop()
        }
    }
}
