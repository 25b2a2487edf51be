/*
 * Installs AppBarDragCallback2 on the app bar's behavior. It does nothing if appBar,
 * CoordinatorLayout params or the behavior is missing, and throws if the behavior is not an
 * AppBarLayout.Behavior.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class DragCallbackSetter(private val fragment: CabinetBonusFragment2) : Runnable {
	override fun run() { (fragment.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let { it as AppBarLayout.Behavior }?.setDragCallback(AppBarDragCallback2(fragment)) }
}
