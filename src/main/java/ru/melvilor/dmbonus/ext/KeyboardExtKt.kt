/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given view or for
 * whatever view has focus in a fragment's activity.
 */
@file:JvmName("KeyboardExtKt")

package ru.melvilor.dmbonus.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Does nothing unless the host activity is an AppCompatActivity and some view in it has focus.
 */
fun Fragment.hideKeyboard() {
    setKeyboardVisible(this, visible = false)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0, unlike the HIDE_NOT_ALWAYS used below, also hides a keyboard that was opened with
    // SHOW_FORCED.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.closeKeyboard() = hideKeyboard()

/** Focuses the view and brings the soft keyboard up for it. */
fun View.showKeyboard() {
    // Focus comes first so the input method has a view to attach to.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Takes the focus off an input field and hides the keyboard it had. */
fun View.removeFocusInput() {
    hideKeyboard()
    clearFocus()
}

fun View.hideKeyboardDelayed() {
    // Posting defers HideKeyboardRunnable until the view's message queue reaches it, after the
    // work already queued.
    post(HideKeyboardRunnable(this))
}

/**
 * The visible parameter picks show or hide, but both act only on the activity's current focus.
 */
private fun setKeyboardVisible(host: Fragment, visible: Boolean) {
    val activity = host.activity as? AppCompatActivity ?: return
    val replyView = activity.currentFocus ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    when (visible) {
        true -> inputMethodManager.showSoftInput(replyView, InputMethodManager.SHOW_IMPLICIT)
        false -> {
            inputMethodManager.hideSoftInputFromWindow(replyView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Clearing focus after hiding keeps the field from holding focus with no keyboard.
            replyView.clearFocus()
        }
    }
}
