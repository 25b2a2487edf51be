/*
 * Non-suspending trigger that starts ErrorScreenLauncher in the owner's viewModelScope, so the
 * launch is cancelled when the ViewModel is cleared.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchErrorScreenLambda(
    private val owner: EntryViewModel
) : () -> Unit {

    override fun invoke() {
        owner.viewModelScope.launch(
            block = ErrorScreenLauncher(owner)
        )
    }
}
