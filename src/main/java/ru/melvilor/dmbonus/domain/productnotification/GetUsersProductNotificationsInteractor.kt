/*
 * Returns the current user's product subscriptions when authorized, and an empty list otherwise.
 * When authorized, it refreshes the user and asks the notification service to sync subscriptions
 * on the IO dispatcher. When not, it clears the service first. The subscribe and unsubscribe use
 * cases call this with forceRefresh false to get the list they pass to the service.
 */
package ru.melvilor.dmbonus.domain.productnotification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel as ProductSubscription
import ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class GetUsersProductNotificationsInteractor(
    private val repository: ProductNotificationService,
    private val userRepository: UserSelfRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val buildConfigProvider: BuildConfigProvider
) {
    /**
     * forceRefresh goes unchanged into syncSubscriptions, and the service decides what it means.
     */
    suspend fun fetchProductNotifications(forceRefresh: Boolean): List<ProductSubscription> {
        return if (isAuthorizedUseCase.execute()) {
            withContext(Dispatchers.IO) {
                val userId = (userRepository.refreshUserSelf() as UserSelf.Authorized).user.id

                repository.syncSubscriptions("site:zoozavr", forceRefresh)
            }
        } else {
            // The clear runs on every unauthorized call, not only the first one after sign-out.
            repository.clear()
            emptyList()
        }
    }
}
