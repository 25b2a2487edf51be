/*
 * Adapts the required-address controller to a LiveData Observer. Any emitted value, whatever its
 * type, only triggers a state refresh.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.base.action

import androidx.lifecycle.Observer

typealias ChangeObserver = Observer<Any>

internal fun ChangeObserver(control: RequiredAddressController): ChangeObserver = Observer {
    control.updateRequiredAddress()
}
