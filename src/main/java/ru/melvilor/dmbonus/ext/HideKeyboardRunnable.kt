package ru.melvilor.dmbonus.ext

import android.view.View

/** Hides the soft keyboard of [view] when run (posted to the view's message queue). */
class HideKeyboardRunnable(private val view: View) : Runnable {
    override fun run() = view.hideKeyboard()
}
