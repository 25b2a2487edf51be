/*
 * Exposes a mutable LiveData of any element type on top of the ViewModelDisposables contract.
 */
package ru.melvilor.dmbonus.orderdetailapi

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.ViewModelDisposables

interface OrderDetailStateHolder : ViewModelDisposables {
    val stateLiveData: MutableLiveData<*>
}
