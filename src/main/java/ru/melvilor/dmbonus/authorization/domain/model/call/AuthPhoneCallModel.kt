/*
 * Immutable domain record holding a phone and a site, an SMS flag and timeToLife.
 */
package ru.melvilor.dmbonus.authorization.domain.model.call

data class AuthPhoneCallModel(
    val isSmsEnabled: Boolean,
    val phone: String,
    val timeToLife: Int,
    val site: String,
)
