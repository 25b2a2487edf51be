/*
 * Registers a back-press callback with the host activity's dispatcher, bound to the fragment's
 * view lifecycle, so it is removed when the view is destroyed; all three object methods delegate
 * here.
 */
package ru.melvilor.dmbonus.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.addBackCallback(callback: OnBackPressedCallback) {
    // A detached fragment has no activity, so nothing is registered; viewLifecycleOwner throws if
    // the fragment has no view yet.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
}

/** [addBackCallback] in the static form some screens call it in. */
object BackPressUtils {
    @JvmStatic
    fun addBackCallback(fragment: Fragment, callback: OnBackPressedCallback) = fragment.addBackCallback(callback)

    @JvmStatic
    fun addCallback(fragment: Fragment, callback: OnBackPressedCallback) = fragment.addBackCallback(callback)

    @JvmStatic
    fun register(fragment: Fragment, callback: OnBackPressedCallback) = fragment.addBackCallback(callback)
}
