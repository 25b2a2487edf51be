/*
 * A click callback that ignores the clicked view and navigates through the view model's
 * navCabinet.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View

class RetryClickListener(
    private val viewModel: BonusMainViewModel,
) : ((View) -> Unit) {
    override fun invoke(v: View) { viewModel.navCabinet.navigate() }
}
