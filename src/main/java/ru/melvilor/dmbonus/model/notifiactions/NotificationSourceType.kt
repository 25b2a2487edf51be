/*
 * Enumerates four possible sources of a notification as named constants.
 */
package ru.melvilor.dmbonus.model.notifiactions

enum class NotificationSourceType {
    Galvenor,
    CFT,
    WEBIM,
    Unknown
}
