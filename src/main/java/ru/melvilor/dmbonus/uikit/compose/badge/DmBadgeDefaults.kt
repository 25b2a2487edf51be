/*
 * Holds the badge State pair, the two badge kinds, and component metadata constants.
 */
package ru.melvilor.dmbonus.uikit.compose.badge

object DmBadgeDefaults {
    data class State(
        val value: Int?,
        val kind: Kind
    )
    enum class Kind {
        Notification,
        Quantity
    }

    const val COMPONENT_NAME = "DmBadge"
    const val VERSION = "1.2"
}
