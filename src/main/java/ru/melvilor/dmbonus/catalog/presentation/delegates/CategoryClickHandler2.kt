/*
 * Handles a click on a category item by opening that category through the builder's navigation. It
 * passes along the current screen's filter, title, search text and source. In a promo context the
 * filter is copied and pointed at the clicked category; otherwise the screen's filter goes on as
 * it is.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Category click: opens the category, keeping the promo context when the current screen is a promo one.
 */
internal class CategoryClickHandler2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<CategoryItem.State, Any?> {
    override fun invoke(p1: CategoryItem.State) {
            val builder = (this.receiver as CategoryBlockBuilder)
                // The flag is set on every click, even when the item's data is not a Category and
                // nothing is opened.
                builder.isInitialized = true
                (p1.data as? Category)?.let { category ->
                    val typedView = builder.view as CatalogScreenView?
                    val isPromo = typedView?.filter2?.categoryAlias?.toRuLower()?.contains("action") == true
                        || typedView?.filter2?.initialCategoryAlias?.toRuLower()?.contains("action") == true
                        || typedView?.filter2?.promo == true
                        || typedView?.category2?.isPromo == true
                    // The screen counts as promo if either alias contains "action" after
                    // toRuLower, the filter's promo flag is true, or the view's category is promo.
                    // A null view or filter makes each check false.
                    val filter = if (isPromo) {
                        // For example, with promo set and a clicked category whose id is 5, the
                        // copy gets categoryId 5, that category's name and site, and isPromo true.
                        typedView?.filter2?.copy(categoryId = category.id, categoryName = category.name, site = category.site, isPromo = true)
                    } else {
                        // Non-promo clicks pass the screen's filter unchanged, with its own
                        // category fields.
                        typedView?.filter2
                    }
                    val productViewFrom = typedView?.productViewFrom
                    // The same view is also cast to GoodListDelegate. The view must therefore be
                    // null or implement both types, or one of the casts throws.
                    val title = (builder.view as GoodListDelegate?)?.title
                    val search = typedView?.filter2?.search
                    // The source is always CATALOG(0) and the fifth argument is always null. The
                    // filter, title, search and source may each be null.
                    builder.navigation.openCategory(category, Analytics.GoodsViewFrom.CATALOG(0), filter, title, null, search, productViewFrom)
                }
    }
}
