/*
 * Holds one WebAuthRepository instance as a read-only property.
 */
package ru.melvilor.dmbonus.domain.auth.webauth

import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository

class WebAuthRepositoryHolder(
    val webAuthRepository: WebAuthRepository
)
