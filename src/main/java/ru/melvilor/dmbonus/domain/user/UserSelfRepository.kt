/*
 * Wraps the user.api UserSelfHolder so domain classes reach the current user through it.
 */
package ru.melvilor.dmbonus.domain.user

import ru.melvilor.dmbonus.user.api.UserSelfHolder

class UserSelfRepository(
    val userDataSource: UserSelfHolder
)
