/*
 * Tracks a Fragment screen and logs category/action events with an optional value.
 */
package ru.melvilor.dmbonus.analytics2api.base

import androidx.fragment.app.Fragment

interface ScreenTracker {

    fun trackFragment(fragment: Fragment)

    fun logEvent(category: String, action: String, value: String?)

}
