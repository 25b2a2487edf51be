/*
 * Opens the catalog filtered by the given GoodsFilter, takes the category alias from that filter,
 * and tags the visit as coming from MAIN with index 0.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal class NavigateToGoodsRef(private val viewModel: PetBirthdayViewModel) : Function1<GoodsFilter, Unit> {
    override fun invoke(goodsFilter: GoodsFilter) {
        with(viewModel) {
            catalogNav.openCatalog(
                filter = goodsFilter,
                categoryAlias = goodsFilter.categoryAlias,
                from = Analytics.GoodsViewFrom.MAIN(0)
            )
        }
    }
}
