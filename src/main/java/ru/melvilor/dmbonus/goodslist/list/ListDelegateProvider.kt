/*
 * Picks the list delegate for the view model's list type. The type is read each time the returned
 * function is called, not when the provider is built, so a later type change picks another
 * delegate.
 */
package ru.melvilor.dmbonus.goodslist.list

import dagger.Lazy
import ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate
import ru.melvilor.dmbonus.model.goods.args.GoodsListType

typealias ListDelegateProvider = () -> ListDelegate

internal fun ListDelegateProvider(
    listViewModel: GoodsListViewModel,
    favoritesDelegateProvider: Lazy<ListDelegate>,
    boughtDelegateProvider: Lazy<ListDelegate>,
    recentlyViewedDelegateProvider: Lazy<ListDelegate>,
): ListDelegateProvider = {
    when (listViewModel.listType) {
        // Only the Lazy for the matching type is resolved. The when is a value expression, so it
        // must cover every GoodsListType, and a new type needs a branch here.
        GoodsListType.FAVORITES -> favoritesDelegateProvider.get()
        GoodsListType.BOUGHT -> boughtDelegateProvider.get()
        GoodsListType.RECENTLY_VIEWED -> recentlyViewedDelegateProvider.get()
    }
}
