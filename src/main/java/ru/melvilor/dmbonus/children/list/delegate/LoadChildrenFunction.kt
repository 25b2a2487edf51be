/*
 * Starts the child list load by launching ChildListLoadLambda in the delegate scope, without
 * waiting for it.
 */
package ru.melvilor.dmbonus.children.list.delegate

import kotlinx.coroutines.launch

internal class LoadChildrenFunction(private val receiver: ChildListViewModel) : () -> Unit {

    override fun invoke() {
        receiver.getDelegateScope().launch(block = ChildListLoadLambda(receiver))
    }
}
