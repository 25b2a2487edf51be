/*
 * Mutable login data shared across steps. Every field except authReason is non-null, unlike in
 * AuthorizationStateRepository.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

interface LoginDataSource {

    var code: String

    var phoneNumber: String

    var bonusCard: String

    var authType: String

    var previousAuthType: String

    var bonusCardSuggests: List<String>

    var authReason: AuthorizationReason?

}
