/*
 * View callback that ignores its argument and calls the fragment view model's refresh.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View

class ViewRefreshHandler(private val fragment: CabinetBonusFragment2) : (@ParameterName(name = "it") View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewModel.refresh()
    }
}
