/*
 * Tells whether the categories list can still scroll up or the app bar has moved off its resting
 * top position.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ChildScrollUpCallback(private val fragment: MainPageFragment) : SwipeRefreshLayout.i {
    /**
     * Returns true if either check passes; both reads use binding!!, so calling this after the
     * fragment's binding is cleared throws.
     */
    override fun a(parent: SwipeRefreshLayout): Boolean = fragment.binding!!.categoriesList.canScrollVertically(-1) || fragment.binding!!.appBar.top != 0
}
