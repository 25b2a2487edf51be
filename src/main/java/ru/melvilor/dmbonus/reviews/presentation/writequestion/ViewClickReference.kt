/*
 * Click listener that ignores the clicked view and forwards to the view model's back-press
 * handling.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import android.view.View

internal class ViewClickReference(
    val viewModel: WriteProductQuestionViewModel
) : Function1<View, Unit> {

    override fun invoke(it: View) {
       viewModel.onBackPressed()
    }
}
