/*
 * Declares a single query for whether something is enabled.
 */
package ru.melvilor.dmbonus.navigation.common.api

interface EnabledCheckable {
    fun isEnabled(): Boolean
}
