/*
 * Loads a page of acts filtered by the current user's phone. Each call first refreshes the user to
 * read the phone, then passes it to the repository with the order code and paging.
 */
package ru.melvilor.dmbonus.domain.acts

import ru.melvilor.dmbonus.domain.acts.model.ActsPage
import ru.melvilor.dmbonus.domain.acts.repository.ActsRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class ActsInteractor(
    private val actsRepository: ActsRepository,
    private val userRepository: UserSelfRepository,
){
    private suspend fun fetchPhone(): String {
        // The refreshed user must be UserSelf.Authorized, or this cast throws ClassCastException.
        val user = userRepository.refreshUserSelf() as UserSelf.Authorized
        return user.user.phone ?: error("phone from user $user is empty")
    }
    suspend fun loadActs(
        page: Int,
        pageSize: Int,
        orderCode: String?
    ): ActsPage {
        val phone = fetchPhone()
        return actsRepository.fetchActsPage(orderCode, page, pageSize, phone)
    }
}
