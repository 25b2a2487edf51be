/*
 * Controls retryWhen by letting errors through RetryLimitPredicate and turning each one into a
 * five-second delay.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.atomic.AtomicInteger

// Retries a limited number of times, each after a fixed delay.
internal object RetryWhenFunction : Function<Flowable<Throwable>, Publisher<Long>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<Long> {
        // A new counter for each subscription, so every retried chain gets its own limit: two
        // delayed retries, and the third error ends the handler.
        val counter = AtomicInteger()

        val retryPredicate = RetryLimitPredicate(counter)

        return errors.takeWhile(retryPredicate).flatMap(DelayOnErrorFunction)
    }
}
