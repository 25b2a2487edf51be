/*
 * Supplies the navigation graph with two destinations, each binding an action id to a destination
 * id and a fragment class. The search results action opens SearchGoodsListFragment, and the plain
 * goods list action opens GoodsListFragment. These are the action ids that
 * GoodsListFeatureNavigator navigates with, so an id renamed in one place must change in both.
 */
package ru.melvilor.dmbonus.goodslist.nav

import ru.melvilor.dmbonus.goodslist.list.GoodsListFragment
import ru.melvilor.dmbonus.goodslist.search.SearchGoodsListFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class GoodsListNavItems : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
                // Переход в результаты поиска
                DmNavDestination(
                        actionId = R.id.action_global_open_search_goods_list,
                        destinationId = R.id.global_search_goods_list,
                        type = DmNavDestination.Type.FragmentType(SearchGoodsListFragment::class),
                ),
                // Переход в экран лист
                DmNavDestination(
                        actionId = R.id.action_global_open_goods_list,
                        destinationId = R.id.global_goods_list,
                        type = DmNavDestination.Type.FragmentType(GoodsListFragment::class),
                ),
        )
    }
}
