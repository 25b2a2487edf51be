/*
 * Adds a product to favorites on the IO dispatcher: it loads personal-price parameters and then
 * the current user, and only an authorized user triggers the repository call with the price and
 * options; an anonymous user completes without a request.
 */
package ru.melvilor.dmbonus.domain.favorites

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import java.math.BigDecimal

class AddFavoriteCoroutine(
    private val context: FavoritesInteractor,
    private val productId: String,
    private val price: BigDecimal?,
    private val options: List<String>?
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // Loaded before the user check, so this runs even for anonymous users.
        val params = context.getPersonalPriceParamsInteractor.loadPersonalPriceParams()

        context.userRepository.getUserSelfSingle()
            .flatMapCompletable { user ->
                when (user) {
                    is UserSelf.Anonymous -> Completable.complete()
                    is UserSelf.Authorized -> context.favoritesRepository.addFavorite(
                        userId = "self",
                        productId = productId,
                        showPersonalPrice = params.isShowPersonalPrice,
                        userSegment = params.userSegment,
                        initialPrice = price,
                        sings = options
                    )
                }
            }
            .await()
    }
}
