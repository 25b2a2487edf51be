/*
 * Loads the user's favorites and toggles one product in or out of them. loadFavorites runs on the
 * IO dispatcher and bridges Rx and coroutines both ways: the user Single is awaited inside
 * rxSingle, and the result comes back as a Single. toggleFavorite reads the cached favorites to
 * choose between add and remove. It runs the matching coroutine as a Completable and reports the
 * outcome through the caller's callbacks. Errors reach onError and are then dropped, so the
 * subscription itself never fails.
 */
package ru.melvilor.dmbonus.domain.favorites

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

class FavoritesInteractor(
    val favoritesRepository: FavoritesRepository,
    val userRepository: UserSelfRepository,
    @JvmField val vibrationManager: VibrationHelper,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val getFavoritePartitionInteractor: FavoritePartitionInteractor
) {

    /**
     * Price params load before the user check, even though the anonymous branch never uses them.
     */
    fun loadFavorites() = rxSingle {
        withContext(Dispatchers.IO) {
            val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
            // Only authorized users send the personal-price flags and the optional partition;
            // anonymous users get the plain anonymous list.
            userRepository.getUserSelfSingle().flatMap {
                when (it) {
                    is UserSelf.Authorized -> favoritesRepository.getFavoritesAll(
                        showPersonalPrice = params.isShowPersonalPrice,
                        userSegment = params.userSegment,
                        splitPlatform = getFavoritePartitionInteractor.getPartition()?.value
                    )
                    is UserSelf.Anonymous -> favoritesRepository.getFavoritesAllAnon()
                }
            }.await()
        }
    }.doOnError(IgnoreErrorConsumer)

    fun toggleFavorite(
        productId: String,
        showcaseId: String?,
        price: BigDecimal?,
        shelfVendorCodes: List<String>?,
        onAdded: (() -> Unit),
        onRemoved: (() -> Unit),
        onError: (() -> Unit)
    ) {
        // The choice rests on the last cached value, not a fresh fetch, so a stale cache can pick
        // the wrong action.
        val favorites = favoritesRepository.getFavoritesBehaviour().value

        // When nothing is cached yet, the product counts as not favorite and an add runs.
        val isFavorite = favorites?.any { it.productId.toString() == productId } ?: false

        // Remove is followed by FavoritesReloadAction and add by FavoritesRefreshAction, each only
        // after the coroutine completes.
        val completable = when {
            isFavorite -> rxCompletable {
                RemoveFavoriteCoroutine(this@FavoritesInteractor, showcaseId, productId).execute()
            }.doOnComplete(FavoritesReloadAction(this@FavoritesInteractor))
            else -> rxCompletable {
                    AddFavoriteCoroutine(this@FavoritesInteractor, productId, price, shelfVendorCodes).execute()
            }.doOnComplete(FavoritesRefreshAction(this@FavoritesInteractor))
        }

        // doOnError must come before onErrorComplete so that onError still fires before the error
        // becomes a completion. isFavorite is captured before the call, so
        // ConditionalFavoritesAction is told which branch ran.
        completable
            .applyIoToMainCompletable()
            .doOnError(OnErrorConsumer(onError))
            .doOnComplete(ConditionalFavoritesAction(isFavorite, onAdded, onRemoved))
            .onErrorComplete()
            .subscribe()
    }

}
