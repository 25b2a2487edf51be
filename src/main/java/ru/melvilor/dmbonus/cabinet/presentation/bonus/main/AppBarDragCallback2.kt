/*
 * Lets the user drag the app bar only while the fragment's loaded flag is true.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback2(private val fragment: CabinetBonusFragment2) : AppBarLayout.Behavior.DragCallback() {
	override fun canDrag(appBarLayout: AppBarLayout) = fragment.loaded
}
