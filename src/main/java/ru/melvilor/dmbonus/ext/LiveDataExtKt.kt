/*
 * LiveData helpers for one-shot events and for observing tied to the fragment's view lifecycle.
 */
package ru.melvilor.dmbonus.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment

/**
 * Setting null right after Unit means a later observer sees null instead of replaying the event,
 * and both setters must run on the main thread.
 */
inline fun MutableLiveData<Unit>.emitUnitEvent() {
    value = Unit
    value = null
}

inline fun <T> Fragment.observeNewValues(liveData: LiveData<T>, noinline onNewValue: (T) -> Unit) {
    // viewLifecycleOwner throws outside the view's lifetime, so call this only once the view
    // exists.
    liveData.observe(viewLifecycleOwner, onNewValue)
}

inline fun <T> BaseScreenFragment.observeAction(liveData: MutableLiveData<T>, noinline onAction: () -> Unit) {
    // emitUnitEvent follows each event with null, which is no action.
    observeNewValues(liveData) { if (it != null) onAction() }
}
