package ru.melvilor.dmbonus.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.NavigationActionHandler

inline fun MutableLiveData<Unit>.emitUnitEvent() {
    // Active observers see Unit at once; later observers get null, so the event is not replayed.
    value = Unit
    value = null
}

inline fun <T> Fragment.observeNewValues(liveData: LiveData<T>, noinline onNewValue: (T) -> Unit) {
    // Bound to the view lifecycle, so observation stops when the view is destroyed.
    liveData.observe(viewLifecycleOwner, onNewValue)
}

inline fun <T> BaseScreenFragment.observeAction(liveData: MutableLiveData<T>, noinline onAction: () -> Unit) {
    observeNewValues(liveData, NavigationActionHandler(onAction, 1))
}
