/*
 * Carries one subscription request: the email, its source, and an optional uuid that defaults to
 * null.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions.model

data class SubscriptionFormModel(
    val email: String,
    val source: SubscriptionSource,
    val uuid: String? = null
)
