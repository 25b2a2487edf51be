/*
 * Enumerates three widget states: enabled, disabled and error.
 */
package ru.melvilor.dmbonus.uikit.base

enum class WidgetState {

    ENABLED,
    DISABLED,
    ERROR
}
