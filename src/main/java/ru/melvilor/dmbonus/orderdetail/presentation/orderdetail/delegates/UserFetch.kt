/*
 * Refreshes the authorized current user through the survey delegate's user repository and returns
 * it.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserFetch(
    private val presenter: OrderSurveyDelegate,
) {

    suspend operator fun invoke(): UserSelf.Authorized {
        return presenter.userRepository.refreshUserSelf()
    }

}
