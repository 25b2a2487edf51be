/*
 * Holds the mediator's key-to-LiveData map in insertion order and empties it when cleared.
 */
package ru.melvilor.dmbonus.exchanger

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DataMediatorViewModel : ViewModel() {

    val values = LinkedHashMap<String, MutableLiveData<Any?>>()

    override fun onCleared() {
        super.onCleared()
        values.clear()
    }
}
