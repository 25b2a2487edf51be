/*
 * Branches on an SPAY SDK initialization result: success, or configuration error and null
 * together, each picking the SPAY log tag.
 */
package ru.melvilor.dmbonus.basket.domain

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppLogger
import spay.sdk.api.InitializationResult

class SpayInitHandler(val dmPreferences: AppPreferences) {

    companion object {
        @JvmStatic
        fun handleInitResult(result: InitializationResult?) {
            when (result) {
                is InitializationResult.Success -> {
                    val tag = AppLogger.Tag.SPAY
                }

                is InitializationResult.ConfigError, null -> {
                    // Null shares the ConfigError branch, so the cast is nullable and message is
                    // null when no result arrived.
                    val message = (result as InitializationResult.ConfigError?)?.message
                    val tag = AppLogger.Tag.SPAY
                }
            }
        }
    }
}
