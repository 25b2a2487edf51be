/*
 * Lists the three dot states that DotSizes maps to a drawn size.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination

internal enum class DotState {
    Default,
    Selected,
    Outside,
}
