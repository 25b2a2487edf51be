/*
 * Fetches a raffle animation through the view model's interactor, using the sheet argument's alias
 * and URL, and stores its composition in the view model's text state; if loading fails, it stores
 * null.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.raffle.api.domain.usecase.ButtonLink
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.utils.CallerFinder

class InfoSheetLoader(private val viewModel: RaffleInfoViewModel, private val argument: InfoSheetArgument) {

    suspend fun load() = with(viewModel) {
        textState.value = try {
            raffleLottieInteractor.loadRaffle(
                ButtonLink(
                    alias = argument.alias,
                    url = argument.lottieUrl
                )
            ).composition
        } catch (e: CancellationException) {
            // This catch comes before the generic one so that coroutine cancellation is neither
            // reported nor turned into null.
            throw e
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.currentCaller(), false, true)
            null
        }
    }

}
