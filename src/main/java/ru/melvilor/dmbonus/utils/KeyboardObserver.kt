package ru.melvilor.dmbonus.utils

/** The screens that want to know when the soft keyboard opens or closes. */
object KeyboardObserver {

    interface KeyboardListener {
        fun onKeyboardOpened(height: Int)
        fun onKeyboardClosed()
    }

    private val listeners = LinkedHashSet<KeyboardListener>()

    fun addListener(listener: KeyboardListener) {
        listeners += listener
    }
}
