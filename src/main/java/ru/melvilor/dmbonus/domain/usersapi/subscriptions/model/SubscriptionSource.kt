/*
 * Enumerates subscription sources; each constant carries a string value that differs from its enum
 * name.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions.model

enum class SubscriptionSource(
    val value: String
) {
    BANNER_DM("bannerDM"),
    BANNER_ZOO("bannerZoo"),
    FOOTER_DM("footerDM"),
    FOOTER_ZOO("footerZoo")
}
