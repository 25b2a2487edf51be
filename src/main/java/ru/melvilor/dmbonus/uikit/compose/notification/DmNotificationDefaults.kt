/*
 * Public name and version constants and the Fill and Size choices that callers pass to
 * DmNotification, as the sample lambda in this package does.
 */
package ru.melvilor.dmbonus.uikit.compose.notification

object DmNotificationDefaults {

    const val COMPONENT_NAME = "DmNotification"

    const val VERSION = "1.9"

    enum class Fill {
        None,
        Default,
        BaseLight,
        BaseDark,
        BaseTransparent,
        BrandLight,
        BrandDark,
        Nice,
        Note,
        Promo,
        Focus,
        Info
    }

    enum class Size {
        Small,
        Medium
    }
}
