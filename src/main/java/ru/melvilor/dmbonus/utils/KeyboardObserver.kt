package ru.melvilor.dmbonus.utils

import java.util.Collections
import java.util.WeakHashMap

/** The screens that want to know when the soft keyboard opens or closes. */
object KeyboardObserver {

    interface KeyboardListener {
        fun onKeyboardOpened(height: Int)
        fun onKeyboardClosed()
    }

    private val listeners: MutableSet<KeyboardListener> =
        Collections.newSetFromMap(WeakHashMap<KeyboardListener, Boolean>())

    fun addListener(listener: KeyboardListener) {
        listeners += listener
    }
}
