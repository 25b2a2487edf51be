/*
 * Supplies the set of destination ids that are treated as tabs.
 */
package ru.melvilor.dmbonus.navigation.common.api.utils

interface NavTabDestinationsProvider {
    fun getTabDestinationIds(): Set<Int>
}
