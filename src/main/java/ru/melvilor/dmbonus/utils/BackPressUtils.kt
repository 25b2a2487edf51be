package ru.melvilor.dmbonus.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.addBackCallback(callback: OnBackPressedCallback) {
    // Removed with the view lifecycle; call only while the view exists, else viewLifecycleOwner
    // throws.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
}
