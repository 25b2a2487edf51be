package ru.melvilor.dmbonus.exchanger

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.MainActivity

/**
 * Passes values between screens by string key. It is scoped to whichever activity is currently
 * attached.
 */
interface DataMediator {
    fun setValueForKey(data: Any, key: String)
    fun <T> observeKey(key: String, observer: Observer<T>)
    fun removeKey(key: String)
    /** Drops every key and its value, as after a logout. */
    fun clearCache()
    /**
     * Reads the value once and removes the key.
     */
    fun <T> consumeValue(key: String): T?
    fun attachActivity(activity: MainActivity)
    fun detachActivity(activity: MainActivity)
}
