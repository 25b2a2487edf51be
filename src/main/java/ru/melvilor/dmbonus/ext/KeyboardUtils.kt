package ru.melvilor.dmbonus.ext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * The soft keyboard of a fragment's screen, in the static form screens call it in: hiding goes through
 * [hideKeyboard] (KeyboardExtKt); showing opens it for the view that has the focus.
 */
object KeyboardUtils {

    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    fun hideSoftKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    fun hide(fragment: Fragment) = fragment.hideKeyboard()

    fun showKeyboard(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val focused = activity.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }
}
