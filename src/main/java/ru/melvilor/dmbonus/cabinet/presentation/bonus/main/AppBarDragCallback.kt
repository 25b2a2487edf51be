/*
 * Lets the app bar be dragged only while the fragment's idleShown is true.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(private val fragment: CabinetBonusFragment) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return fragment.idleShown
    }
}
