/*
 * Supplies the navigation table for the shop screens: each entry ties a global action id to a
 * destination id and to the fragment class shown there. The list is returned through
 * NavDestinationSource, so any collector of destination sources can register these five fragment
 * screens. ShopNavigator navigates by these same action ids, so renaming or removing an entry here
 * has to be matched there.
 */
package ru.melvilor.dmbonus.shops.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesFragment
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsFragment
import ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListFragment
import ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment
import ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment
import ru.melvilor.dmbonus.zoo.R

class ShopNavItems : NavDestinationSource {

    /**
     * A new list is built on each call, in declaration order, and no action or destination id
     * repeats across the entries.
     */
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                R.id.action_global_shop_list,
                R.id.global_shop_list,
                DmNavDestination.Type.FragmentType(ShopListFragment::class),
            ),
            DmNavDestination(
                R.id.action_global_shop_info,
                R.id.global_shop_info,
                DmNavDestination.Type.FragmentType(StoreInfoFragment::class),
            ),
            DmNavDestination(
                R.id.action_global_shop_map,
                R.id.global_shop_map,
                DmNavDestination.Type.FragmentType(StoreMapFragment::class),
            ),
            DmNavDestination(
                R.id.action_global_favorite_shops,
                R.id.global_favorite_shops,
                DmNavDestination.Type.FragmentType(FavoriteShopsFragment::class),
            ),
            DmNavDestination(
                R.id.action_global_favorite_poses,
                R.id.global_favorite_poses,
                DmNavDestination.Type.FragmentType(FavoritePosesFragment::class),
            )
        )
    }
}
