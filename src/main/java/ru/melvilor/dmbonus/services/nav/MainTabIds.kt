/*
 * Supplies a fixed set of five tab destination ids, built once for each instance.
 */
package ru.melvilor.dmbonus.services.nav

import ru.melvilor.dmbonus.navigation.common.api.utils.NavTabDestinationsProvider
import ru.melvilor.dmbonus.zoo.R

class MainTabIds : NavTabDestinationsProvider {

    override fun getTabDestinationIds(): Set<Int> {
        return mainTabIds
    }

    /**
     * Initialized at construction, so the getter above returns this set once the object exists.
     */
    private val mainTabIds = setOf(
        R.id.main_tab,
        R.id.catalog_tab,
        R.id.profile_tab,
        R.id.zoo_charity_tab,
        R.id.cart_three_tab
    )
}
