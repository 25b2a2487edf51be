/*
 * Creates a notification subscription for one product and returns whatever the service's subscribe
 * yields, which may be null. On the IO dispatcher it refreshes the user, reads the current
 * region's iso, fetches a token, and loads the existing subscriptions without a forced refresh.
 * All of these go into subscribe along with a fixed source string.
 */
package ru.melvilor.dmbonus.domain.productnotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel as ProductSubscription
import ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class SubscribeProductNotifications(
    private val repository: ProductNotificationService,
    private val regionsRepository: RegionRepository,
    private val userRepository: UserSelfRepository,
    private val tokenRepository: TokenRepository,
    private val getUsersProductNotificationsInteractor: GetUsersProductNotificationsInteractor,
    private val buildConfigProvider: BuildConfigProvider,
) {

    suspend operator fun invoke(productId: String, productTitle: String): ProductSubscription? {
        return withContext(Dispatchers.IO) {
            val userId = (userRepository.refreshUserSelf() as UserSelf.Authorized).user.id
            // The iso comes from the region that is current when invoke runs, so a later region
            // change does not alter this request.
            val iso = regionsRepository.getCurrentRegion().iso
            val token = tokenRepository.fetchToken(false)

            // If the authorization check inside reports signed out, this returns an empty list and
            // clears the service before subscribe is called.
            val subscriptions = getUsersProductNotificationsInteractor.fetchProductNotifications(false)
            repository.subscribe(productId, "zoozavr", productTitle, iso, token, subscriptions)
        }
    }
}
