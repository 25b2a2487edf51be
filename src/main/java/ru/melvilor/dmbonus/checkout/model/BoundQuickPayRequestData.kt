/*
 * Holds a subscription token and a member id together as one value.
 */
package ru.melvilor.dmbonus.checkout.model

data class BoundQuickPayRequestData(
        val subscriptionToken: String,
        val memberId: String
    )
