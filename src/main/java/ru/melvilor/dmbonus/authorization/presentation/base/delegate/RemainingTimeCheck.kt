/*
 * Maps each timer tick to the remaining seconds stored for one key, and turns a missing or
 * negative value into a TimeoutException that ends the countdown stream.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

class RemainingTimeCheck(
    private val store: SmsTimerStore,
    private val key: String,
) : Function<Long, Observable<Int>> {

    override fun apply(t: Long): Observable<Int> {
        val remaining = store.remainingSeconds[key]
        return when {
            remaining != null && remaining >= 0 -> Observable.just(remaining)
            else -> Observable.error(TimeoutException())
        }
    }
}
