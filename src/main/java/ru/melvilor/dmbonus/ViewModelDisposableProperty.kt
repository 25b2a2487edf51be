package ru.melvilor.dmbonus

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to [MainViewModel.disposable].
 */
internal class ViewModelDisposableProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as MainViewModel).disposable

    /**
     * Only a Disposable or null is accepted; any other value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MainViewModel).disposable = value as Disposable?
    }
}
