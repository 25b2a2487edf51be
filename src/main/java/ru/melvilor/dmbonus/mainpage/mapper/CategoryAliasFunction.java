/*
 * Reports a category's alias to a goods-view analytics action when invoked. The alias is read
 * through getAlias on each invoke rather than at construction. The constructor takes the action
 * first and the category second, the reverse of the field order.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.categories.model.CategoryData;
import ru.melvilor.dmbonus.mainpage.main.delegates.GoodsViewDelegate.GoodsViewAnalyticsAction;

public final class CategoryAliasFunction implements Function0 {
    public final CategoryData category;
    public final GoodsViewAnalyticsAction onAliasSelected;

    @Override
    public final Object invoke() {
        this.onAliasSelected.invoke(this.category.getAlias());
        return Unit.INSTANCE;
    }

    public CategoryAliasFunction(GoodsViewAnalyticsAction goodsViewAnalyticsAction, CategoryData categoryData) {
        this.onAliasSelected = goodsViewAnalyticsAction;
        this.category = categoryData;
    }
}
