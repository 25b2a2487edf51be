/*
 * Stores values under string keys in LiveData objects held by a ViewModel scoped to the attached
 * activity. Every call finds that ViewModel through a weak reference set by attachActivity. Before
 * an activity is attached, or once it is gone, reads return null and writes are dropped. The put,
 * get, observe and remove methods of the second interface use the same map.
 */
package ru.melvilor.dmbonus.exchanger

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.melvilor.dmbonus.MainActivity

class DataMediatorImpl : DataMediator, Exchanger {

    private var activityRef: WeakReference<FragmentActivity>? = null

    companion object {
        private fun viewModelOf(activity: FragmentActivity?): DataMediatorViewModel? {
            return activity?.let {
                ViewModelProvider(activity).get(DataMediatorViewModel::class.java)
            }
        }
    }

    override fun setValueForKey(data: Any, key: String) {

        viewModelOf(activityRef?.get())?.let { viewModel ->
            val mediatorLiveData = viewModel.values.getOrPut(key) { MutableLiveData() }
            // On the main thread the value is set at once, so observers see it before the call
            // returns. Other threads must use postValue, since setValue off the main thread
            // throws.
            if(Looper.getMainLooper().thread == Thread.currentThread()) mediatorLiveData.value = data
            else mediatorLiveData.postValue(data)
        }
    }

    /**
     * observeForever has no lifecycle owner, so nothing here ever unregisters the observer, and
     * the cast trusts the caller's T.
     */
    override fun <T> observeKey(key: String, observer: Observer<T>) {
        viewModelOf(activityRef?.get())?.let { viewModel ->
            val mediatorLiveData = viewModel.values.getOrPut(key) { MutableLiveData() }
            (mediatorLiveData as MutableLiveData<T>).observeForever(observer)
        }
    }

    override fun removeKey(key: String) {
        viewModelOf(activityRef?.get())?.let { viewModel ->
            viewModel.values.remove(key)
        }
    }

    override fun clearCache() {
        viewModelOf(activityRef?.get())?.values?.clear()
    }

    override fun <T> consumeValue(key: String): T? {
        viewModelOf(activityRef?.get())?.let { viewModel ->
            val value = viewModel.values[key]?.value
            // Removing the entry after reading makes the value one-shot: a second consumeValue for
            // the same key returns null.
            viewModel.values.remove(key)
            return value as T?
        }
        return null
    }

    override fun put(key: String, value: Any?) {
        viewModelOf(activityRef?.get())?.let { viewModel ->
            val liveData = viewModel.values.getOrPut(key) { MutableLiveData() }
            if (Looper.getMainLooper().thread == Thread.currentThread()) liveData.value = value
            else liveData.postValue(value)
        }
    }

    override fun <T> get(key: String): T? =
        viewModelOf(activityRef?.get())?.values?.get(key)?.value as T?

    override fun <T> observe(key: String, observer: Observer<T>) = observeKey(key, observer)

    override fun remove(key: String) = removeKey(key)

    override fun attachActivity(activity: MainActivity) {
        activityRef = WeakReference(activity)
    }

    override fun detachActivity(activity: MainActivity) {
        // Clears the map of the passed activity even when it is not the attached one, but drops
        // the reference only when it matches.
        viewModelOf(activity)?.apply {
            values.clear()
        }
        if(activityRef?.get() == activity) activityRef = null
    }
}
