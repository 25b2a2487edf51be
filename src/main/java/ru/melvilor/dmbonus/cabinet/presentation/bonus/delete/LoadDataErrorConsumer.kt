/*
 * Turns any load failure into the presenter's error message, offering loadData as the retry
 * action.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.functions.Consumer

class LoadDataErrorConsumer(private val viewModel: BonusDeletePresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) = viewModel.view.showError(viewModel.errorText, viewModel::loadData)

}
