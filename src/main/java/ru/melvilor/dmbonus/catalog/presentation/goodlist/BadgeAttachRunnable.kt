/*
 * Positions a badge over the tab's text label and then makes it visible, run as a deferred
 * Runnable.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

class BadgeAttachRunnable(private val tab: TabLayout.Tab, private val badge: BadgeDrawable) : Runnable {
    override fun run() {
        // first throws NoSuchElementException when the tab view has no TextView child.
        val textView = tab.view.children.first { it is TextView }
        badge.updateBadgeCoordinates(textView)
        badge.isVisible = true
    }
}
