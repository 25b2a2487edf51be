/*
 * Bound mutable property reference that reads and writes operationsDisposable on its
 * BonusMainViewModel receiver.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

class DisposableProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * Casts throw unless the receiver is a BonusMainViewModel and the value is a Disposable or
     * null.
     */
    override fun set(value: Any?) = run {
        (boundReceiver as BonusMainViewModel).operationsDisposable = value as Disposable?
    }

    override fun get(): Any? = (boundReceiver as BonusMainViewModel).operationsDisposable

}
