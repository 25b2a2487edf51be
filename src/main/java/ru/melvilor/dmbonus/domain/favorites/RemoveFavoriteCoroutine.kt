/*
 * Removes a favorite on the IO dispatcher: after loading personal-price parameters and the current
 * user, an authorized user's entry is found in the repository's current favorites list and deleted
 * by its id; an anonymous user, or no matching entry, completes without a request.
 */
package ru.melvilor.dmbonus.domain.favorites

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class RemoveFavoriteCoroutine(
    private val context: FavoritesInteractor,
    private val productId: String?,
    private val variant: String?
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        val params = context.getPersonalPriceParamsInteractor.loadPersonalPriceParams()

        context.userRepository.getUserSelfSingle()
            .flatMapCompletable { user ->
                when (user) {
                    is UserSelf.Anonymous -> Completable.complete()
                    is UserSelf.Authorized -> {
                        // The match uses variant, not productId, against the stored productId as a
                        // string, and skips id 0; the delete sends productId or else variant, and
                        // a null list completes.
                        context.favoritesRepository.getFavoritesBehaviour().value
                            ?.firstOrNull { it.productId.toString() == variant && it.id != 0L }
                            ?.let { model ->
                                context.favoritesRepository.deleteFavorite(
                                    userId = "self",
                                    favoriteId = model.id,
                                    showPersonalPrice = params.isShowPersonalPrice,
                                    userSegment = params.userSegment,
                                    productId = productId ?: variant,
                                    splitPlatform = context.getFavoritePartitionInteractor.getPartition()?.value
                                )
                            } ?: Completable.complete()
                    }
                }
            }
            .await()
    }
}
