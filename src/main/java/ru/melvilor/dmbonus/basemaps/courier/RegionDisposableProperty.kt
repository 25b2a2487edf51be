/*
 * Mutable property reference bound to a CourierAddressViewModel receiver. It reads and writes the
 * view model's regionDisposable, so the region subscription can be stored and replaced through a
 * reference object.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

class RegionDisposableProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = (receiver as CourierAddressViewModel).regionDisposable

    override fun set(value: Any?) { (receiver as CourierAddressViewModel).regionDisposable = value as Disposable? }
}
