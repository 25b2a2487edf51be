/*
 * Checks DisposableHost's safeSubscribe: given a property reference, it disposes what the property
 * held before storing the new subscription, and keyed and unkeyed subscriptions both join the
 * composite.
 */
package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisposableHostTest {

    private class Holder : DisposableHost by DisposableDelegate() {
        var load: Disposable? = null
    }

    @Test
    fun aSubscriptionUnderTheSamePropertyDisposesThePreviousOne() {
        val holder = Holder()
        val first = Disposable.empty()
        val second = Disposable.empty()
        val untracked = Disposable.empty()

        holder.safeSubscribe(holder::load) { first }
        holder.safeSubscribe(holder::load) { second }
        holder.safeSubscribe { untracked }

        assertTrue(first.isDisposed)
        assertFalse(second.isDisposed)
        assertEquals(second, holder.load)
        // Three subscriptions but a count of two: the disposed first one is no longer held,
        // leaving second and untracked.
        assertEquals(2, holder.compositeDisposable.size())
    }
}
