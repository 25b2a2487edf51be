/*
 * A no-argument callback that, when invoked, starts navigation to the alternative error screen in
 * the view model's scope.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchInViewModelScope(
    private val viewModel: EntryViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch() {
            viewModel.navigateToAltErrorScreen()
        }
    }
}
