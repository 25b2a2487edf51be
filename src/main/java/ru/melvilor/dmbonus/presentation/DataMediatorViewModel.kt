/*
 * Keeps one MutableLiveData per string key for handing values between callers. pushForKey creates
 * the entry if needed and sets its value. observeForKey adds a forever observer to the same entry.
 * getAndClear reads the value and drops the entry. All entries are dropped when the view model is
 * cleared.
 */
package ru.melvilor.dmbonus.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

class DataMediatorViewModel : ViewModel() {

    private val liveDataMap = mutableMapOf<String, MutableLiveData<Any>>()

    fun <T> getAndClear(key: String): T? {
        val value = liveDataMap[key]?.value
        liveDataMap.remove(key)

        return value as? T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> observeForKey(key: String, observer: Observer<T>) {
        if (liveDataMap[key] == null) {
            liveDataMap[key] = MutableLiveData()
        }

        (liveDataMap[key] as MutableLiveData<T>).observeForever(observer)
    }

    fun <T> pushForKey(key: String, data: T) {
        if (liveDataMap[key] == null) {
            liveDataMap[key] = MutableLiveData()
        }

        liveDataMap[key]?.value = data
    }

    fun removeObserverForKey(key: String) {
        liveDataMap.remove(key)
    }

    fun removeAllObservers() {
        liveDataMap.clear()
    }

    override fun onCleared() {
        super.onCleared()
        removeAllObservers()
    }
}
