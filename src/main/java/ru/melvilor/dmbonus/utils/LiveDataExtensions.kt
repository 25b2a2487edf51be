package ru.melvilor.dmbonus.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observing a view model's data for as long as a fragment's view lives. */
object LiveDataExtensions {

    fun <T> observe(fragment: Fragment, data: LiveData<T>, observer: (T?) -> Unit) {
        data.observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}
