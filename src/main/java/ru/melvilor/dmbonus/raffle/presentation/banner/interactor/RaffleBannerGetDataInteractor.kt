/*
 * Loads the raffle list and then fetches a lottie for each raffle whose banner has a non-empty
 * lottie url, bundling both lists into a RaffleSyncModel. Lotties load one after another in raffle
 * order. The lottie list keeps that order but can be shorter than the raffle list when some
 * raffles have no url or their load fails.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.interactor

import javax.inject.Inject
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleLottieModel
import ru.melvilor.dmbonus.raffle.api.domain.usecase.ButtonLink
import ru.melvilor.dmbonus.raffle.domain.model.RaffleSyncModel
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleFetchUseCase
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader
import ru.melvilor.dmbonus.raffle.domain.usecase.LoadRafflesLambda
import ru.melvilor.dmbonus.utils.AppLogger

class RaffleBannerGetDataInteractor @Inject constructor(
    private val getRaffleListUseCase: RaffleFetchUseCase,
    private val getRaffleLottieUseCase: RaffleLoader
) {

    suspend fun loadRaffleData(): RaffleSyncModel {
        // Only the list fetch switches to the use case's dispatcher; the lottie loads below run in
        // the caller's context.
        val raffles = withContext(getRaffleListUseCase.dispatcher) {
            LoadRafflesLambda(getRaffleListUseCase)()
        }

        val lotties = mutableListOf<RaffleLottieModel>()

        raffles.forEach {
            // A missing banner, a null lottie or an empty url produces no entry.
            it.banner?.lottie?.let { url ->
                if (url.isNotEmpty()) {
                    loadLottie(
                        alias = it.alias,
                        url = url
                    )?.let { model -> lotties.add(model) }
                }
            }
        }

        val rtn = RaffleSyncModel(
            raffles,
            lotties
        )

        return rtn
    }

    /**
     * Returns the loader's model, or null when the loader throws.
     */
    private suspend fun loadLottie(alias: String, url: String): RaffleLottieModel? {
        return runCatching {
            getRaffleLottieUseCase.loadRaffle(
                buttonLink = ButtonLink(
                    alias = alias,
                    url = url
                )
            )
        }.onFailure { t ->
            // Ошибка загрузки лотти не прерывает загрузку данных, лотти пропускается
            t.toString()
            AppLogger.Level.v
        }.getOrNull()
    }
}
