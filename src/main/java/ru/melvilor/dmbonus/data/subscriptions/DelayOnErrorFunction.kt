/*
 * Turns any error into a Flowable that emits once after a five-second timer and ignores the error
 * itself, so RetryWhenFunction can space out its retries.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

private const val DELAY_SEC = 5L

internal object DelayOnErrorFunction : Function<Throwable, Publisher<Long>> {
    override fun apply(throwable: Throwable): Publisher<Long> {
        return Flowable.timer(
            DELAY_SEC,
            TimeUnit.SECONDS
        )
    }
}
