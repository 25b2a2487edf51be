/*
 * Text weight choices that TextValue carries along with size and colour.
 */
package ru.melvilor.dmbonus.uikit.theme.text

enum class TextStyle {
    REGULAR,
    BOLD
}
