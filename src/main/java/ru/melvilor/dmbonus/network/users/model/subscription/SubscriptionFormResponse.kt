/*
 * Carries a subscription form's email and source, with uuid optional and defaulting to null.
 */
package ru.melvilor.dmbonus.network.users.model.subscription

data class SubscriptionFormResponse(
    val email: String,
    val source: String,
    val uuid: String? = null
)
