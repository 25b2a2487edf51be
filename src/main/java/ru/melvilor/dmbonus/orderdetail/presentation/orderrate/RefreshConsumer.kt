/*
 * On each Boolean emission, asks the view model to refresh its survey state, whatever the value.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer

class RefreshConsumer(
    private val viewModel: OrderRateViewModel,
) : Consumer<Boolean> {
    override fun accept(it: Boolean) = viewModel.refreshSurveyState()
}
