/*
 * Turns a no-argument callback into an Rx error consumer and ignores the throwable.
 */
package ru.melvilor.dmbonus.domain.favorites

import io.reactivex.rxjava3.functions.Consumer

class OnErrorConsumer(private val onError: (() -> Unit)) : Consumer<Throwable> {
    override fun accept(it: Throwable) { onError() }
}
