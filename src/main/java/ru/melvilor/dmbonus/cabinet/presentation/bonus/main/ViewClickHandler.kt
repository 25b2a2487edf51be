/*
 * A click callback that ignores the clicked view and opens navCabinet.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View

class ViewClickHandler(private val viewModel: CabinetBonusViewModel) : (View) -> Unit {
	override fun invoke(v: View) {
		viewModel.navCabinet.open()
	}
}
