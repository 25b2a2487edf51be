/*
 * A callable that forwards to the view model's handleContactsDenied when invoked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

internal class ViewModelHandlerRef(private val viewModel: FamilyViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.handleContactsDenied()
    }
}
