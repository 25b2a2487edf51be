/*
 * Picks a button corner radius in dp. NORMAL buttons get 12; other kinds depend on the flavor
 * detected from the CDN URL.
 */
package ru.melvilor.dmbonus.uikit.button

import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

object ButtonUtils {
    fun getButtonRadius(type: ButtonItem.Kind): Float? {
        if (type == ButtonItem.Kind.NORMAL) return ButtonUtils.NORMAL_RADIUS

        val defaultDomain = AppConfig.defaultDomain
        // A null result makes the button use its custom curved background.
        return when {
            FlavorChecks.isEsheFlavor(AppConfig.cdnUrl) -> EHSE_MAIN_RADIUS
            FlavorChecks.isZooFlavor(AppConfig.cdnUrl) -> ZOO_MAIN_RADIUS
            else -> null
        }
    }

    const val NORMAL_RADIUS = 12f
    const val ZOO_MAIN_RADIUS = 99f
    const val EHSE_MAIN_RADIUS = 4f
}
