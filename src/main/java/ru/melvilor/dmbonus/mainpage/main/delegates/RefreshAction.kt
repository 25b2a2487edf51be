/*
 * A no-argument callback that starts a new Zoozavr load in the delegate's scope and returns
 * without waiting for it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

internal class RefreshAction(private val receiver: ZoozavrBlockDelegate) : (() -> Unit) {
    override fun invoke() {
        receiver.getDelegateScope().launch { ZoozavrLoadCoroutine(receiver).load() }
    }
}
