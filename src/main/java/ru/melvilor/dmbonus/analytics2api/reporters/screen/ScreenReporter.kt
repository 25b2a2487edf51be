/*
 * Reports a screen view by name and class, and the fragment may be null.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.screen

import androidx.fragment.app.Fragment

interface ScreenReporter {
    fun reportScreenView(fragment: Fragment?, screenName: String, screenClass: String)
}
