/*
 * Removes one product's notification on the IO dispatcher. It first refreshes the user and fetches
 * a token with false. It then loads the current subscriptions through
 * GetUsersProductNotificationsInteractor without a forced refresh. Finally it hands the product
 * id, token, title and that list to the service's unsubscribe.
 */
package ru.melvilor.dmbonus.domain.productnotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class RefreshProductNotifications(
    private val repository: ProductNotificationService,
    private val userRepository: UserSelfRepository,
    private val tokenRepository: TokenRepository,
    private val getUsersProductNotificationsInteractor: GetUsersProductNotificationsInteractor
) {

    suspend operator fun invoke(productId: String, productTitle: String) {
        withContext(Dispatchers.IO) {
            val userId = (userRepository.refreshUserSelf() as UserSelf.Authorized).user.id
            val token = tokenRepository.fetchToken(false)

            // The list is loaded here, before unsubscribe, so the service receives it together
            // with the product being removed.
            val subscriptions = getUsersProductNotificationsInteractor.fetchProductNotifications(false)
            repository.unsubscribe(productId, token, productTitle, subscriptions)
        }
    }

}
