/*
 * Zero-argument action that simply delegates to the view model's refresh.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

internal class RefreshReceiverAction(
    private val viewModel: ServicesSupportViewModel
) : () -> Unit {

    override fun invoke() = viewModel.refresh()

}
