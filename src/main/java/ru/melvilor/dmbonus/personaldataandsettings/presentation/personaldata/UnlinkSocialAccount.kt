/*
 * Unlinks a social provider. The Google logout use case runs on the IO dispatcher, and the view
 * model unlinks the given provider only after that call completes without throwing.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder

class UnlinkSocialAccount(
    private val viewModel: PersonalDataViewModel,
    private val provider: String
) {

    class RunSocialUnlinkUseCase(private val viewModel: PersonalDataViewModel) {
        suspend operator fun invoke() {
            viewModel.googleLogoutUseCase()
        }
    }

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) {
                RunSocialUnlinkUseCase(viewModel)()
            }
        }.onFailure {
            viewModel.errorReporter.report(it, CallerFinder.find(), false, true)
            // Returning here skips the unlink call, so a failed logout is only reported.
            return
        }
        viewModel.unlink(provider)
    }
}
