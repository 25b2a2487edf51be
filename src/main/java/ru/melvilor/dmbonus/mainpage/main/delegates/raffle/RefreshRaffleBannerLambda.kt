/*
 * Reloads the raffle banner through the same pipeline that RaffleBannerDelegate.loadBlockForScreen
 * uses, with a different padding preset. It marks the delegate as loading while the fetch job is
 * alive. It replaces the delegate's loadJob, so a refresh and an ordinary load cancel each other,
 * and the later one wins.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.raffle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.exceptionshandler.ErrorCatchingLambda
import ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate.BannerButtonStyle
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerErrorHandler
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerStateMapper
import ru.melvilor.dmbonus.raffle.presentation.banner.interactor.RaffleDataCollector
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class RefreshRaffleBannerLambda(
    private val delegate: RaffleBannerDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(delegate) {
            // Set before launching. invokeOnCompletion resets it when the job finishes, fails
            // or is cancelled, unless a newer job in loadJob is still running.
            isLoading = true

            with(delegate) {
                // The refresh uses presetRect055, while the initial load uses presetRect073, so a
                // refreshed banner can end up with different padding.
                val buttonStyle = BannerButtonStyle(
                    kind = delegate.buttonKind,
                    padding = DpRectPresets.presetRect055,
                )

                loadJob?.cancel()
                loadJob = delegateScope.launch {
                    // When the flag is off the job completes at once, and the completion handler
                    // then clears isLoading.
                    if (featureFlagEnabled.value) {
                        with(raffleBannerDelegate) {
                            flow(RaffleDataCollector(raffleBannerGetDataInteractor))
                                .onEach(
                                    RaffleBannerStateMapper(
                                        onLoaded = delegate::sendBlockLoadedApmEvent,
                                        blockSideEffect = this,
                                        buttonStyle = buttonStyle,
                                    )
                                )
                                .catch(
                                    ErrorCatchingLambda(
                                        exceptionHandlerDelegate,
                                        true,
                                        RaffleBannerErrorHandler(
                                            errorHandler = delegate::sendBlockErrorApmAnalytics,
                                            blockSideEffect = this,
                                        )
                                    )
                                )
                                .collect()
                        }
                    }
                }.apply {
                    invokeOnCompletion {
                        // Example: refresh A is running and refresh B replaces it in loadJob. If
                        // A's handler runs while B is still active, isLoading stays true. When B
                        // ends, loadJob is B and no longer active, so isLoading becomes false.
                        if (loadJob?.isActive != true) isLoading = false
                    }
                }

            }
        }
    }
}
