/*
 * Installs AppBarDragCallback on the fragment's app bar behavior, so dragging follows idleShown.
 * It does nothing if the app bar, its CoordinatorLayout params or its behavior are missing.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class SetDragCallbackRunnable(private val fragment: CabinetBonusFragment) : Runnable {
    override fun run() {
        (fragment.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as AppBarLayout.Behavior).setDragCallback(AppBarDragCallback(fragment))
        }
    }
}
