/*
 * Where a deeplink came from; Unknown is the default elsewhere.
 */
package ru.melvilor.dmbonus.deeplink.api

enum class DeeplinkSource {
    Unknown,
    Push,
    Customization
}
