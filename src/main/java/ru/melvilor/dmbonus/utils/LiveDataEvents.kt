package ru.melvilor.dmbonus.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Sends one event to the observers of [this]. */
fun MutableLiveData<Unit>.emit() {
    value = Unit
}

/** Runs [onEvent] for each event of [events] while the fragment's view lives. */
fun Fragment.observeEvent(events: LiveData<Unit>, onEvent: () -> Unit) =
    events.observe(viewLifecycleOwner) { onEvent() }
