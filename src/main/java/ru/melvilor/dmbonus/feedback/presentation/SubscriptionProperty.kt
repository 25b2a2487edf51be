/*
 * Exposes the view model's loadPageDisposable as a mutable property reference. get and set cast
 * the receiver to FeedbackViewModel, and set accepts only a Disposable or null.
 */
package ru.melvilor.dmbonus.feedback.presentation

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SubscriptionProperty(receiver: Any, owner2: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner2, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as FeedbackViewModel).loadPageDisposable
    }
    override fun set(value: Any?) {
        (receiver as FeedbackViewModel).loadPageDisposable = (value as Disposable?)
    }
}
