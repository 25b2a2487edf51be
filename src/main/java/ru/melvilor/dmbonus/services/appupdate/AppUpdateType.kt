/*
 * Names three kinds of app update: hard, soft, or none available.
 */
package ru.melvilor.dmbonus.services.appupdate

/**
 * Типы обновления приложения.
 */
enum class AppUpdateType {
    HARD_UPDATE,
    SOFT_UPDATE,
    NOT_AVAILABLE
}
