/*
 * Weights available for rendering text, from regular to extra bold.
 */
package ru.melvilor.dmbonus.uikit

enum class FontStyle {
    REGULAR,
    BOLD,
    EXTRA_BOLD;
}
