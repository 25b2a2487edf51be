/*
 * Builds the header shown above a product list: title and its style, an optional search field, an
 * optional category accordion, found and total goods counts, and tap handlers. Each companion
 * factory turns one screen context into an immutable State. It fixes the id, sets only the flags
 * that context needs and leaves every other field at its default. Titles are mostly resolved by
 * falling back from a customization title to text from the context, ending at an empty string or a
 * string resource. A View receives the finished State through bindState, and State is also a
 * RecyclerItem, so it can sit in a recycler list keyed by its id.
 */
package ru.melvilor.dmbonus.ui.categorytop

import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Has no state or members of its own; it only groups the factories, the View contract and State.
 */
class CategoryTop {
    companion object{
        /**
         * Uses id "empty", which no other factory uses, so a recycler keyed by provideId never
         * treats this header as one of the others; the title is a single space rather than an
         * empty string.
         */
        fun emptyGoodsList(search: Boolean, searchAllPlaceOnClick: (() -> Unit)?, goodsCount: Int?): State {
            return State(
                id = "empty",
                title = " ",
                search = search,
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount,
            )
        }

        /**
         * Viewed, favorites and bought headers differ only in their title string; each sets
         * favorite and shares id "category" with most other factories.
         */
        fun fromViewed(resManager: ResourceProvider): State {
            return State(
                id = "category",
                title = resManager.getString(ru.melvilor.dmbonus.ui.R.string.recently_viewed_products_title),
                favorite = true,
            )
        }

        fun fromFavorite(resManager: ResourceProvider): State {
            return State(
                id = "category",
                title = resManager.getString(R.string.favorites),
                favorite = true,
            )
        }

        fun fromBought(resManager: ResourceProvider): State {
            return State(
                id = "category",
                title = resManager.getString(R.string.bought),
                favorite = true,
            )
        }

        /**
         * The accordion flag follows whether a callback was passed, not whether accordion data
         * exists, so data without a callback gives accordion false while accordionTitle is still
         * set. Title example: no customization and a null category gives "".
         */
        fun fromCategory(category: Category?, accordionCategoryData: AccordionCategoryData? = null, onAccordionClick: (() -> Unit)? = null, customizationTitle: String? = null): State {
            return State(
                id = "category",
                title = customizationTitle ?: category?.title ?: "",
                accordion = onAccordionClick != null,
                accordionTitle = accordionCategoryData?.parentAlias,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
            )
        }

        /**
         * Same result as fromCategory, but data and callback are required, so accordion is always
         * true.
         */
        fun fromCategoryWithAccordion(category: Category?, accordionCategoryData: AccordionCategoryData, onAccordionClick: () -> Unit, customizationTitle: String? = null): State {
            return State(
                id = "category",
                title = customizationTitle ?: category?.title ?: "",
                accordion = true,
                accordionTitle = accordionCategoryData.parentAlias,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
            )
        }

        /**
         * The only factory producing id "goods"; all other list headers use "category" or "empty".
         */
        fun fromGoods(
            category: Category?,
            categoryName: String? = null,
            hasSearchQuery: Boolean = false,
            searchQuery: String? = null,
            accordionCategoryData: AccordionCategoryData? = null,
            onAccordionClick: (() -> Unit)? = null,
            isDeepDiscountCustomization: Boolean = false,
            searchAllPlaceOnClick: (() -> Unit)?,
            goodsCount: Int?,
            isSearchLabelTextGrey: Boolean = false,
            textFieldFill: TextFieldItemFill? = null,
            customizationTitle: String?
        ): State {
            return State(
                id = "goods",
                title = if (isDeepDiscountCustomization) {
                    customizationTitle ?: ""
                } else {
                    // Fallback example: customizationTitle null, category null, categoryName
                    // "Toys" gives the title "Toys".
                    customizationTitle ?: category?.title ?: categoryName ?: ""
                },
                search = isDeepDiscountCustomization,
                hasSearchQuery = hasSearchQuery,
                searchQuery = searchQuery,
                accordion = onAccordionClick != null,
                accordionTitle = accordionCategoryData?.parentAlias,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount,
                isSearchLabelTextGrey = isSearchLabelTextGrey,
                textFieldFill = textFieldFill
            )
        }

        /**
         * Search header: the query becomes the title and the found count is placed both in count
         * and, when allowed, in a shop-specific subtitle.
         */
        fun fromSearch(
            foundGoodsCount: Int,
            showFoundGoodsCount: Boolean,
            search: String,
            hasSearchQuery: Boolean,
            clarification: Boolean,
            shopType: ShopType,
            resManager: ResourceManager,
            requestState: RequestState,
            goodsCount: Int?,
            searchAllPlaceOnClick: (() -> Unit)? = null,
            searchQuery: String?,
            isSearchLabelTextGrey: Boolean,
            textFieldFill: TextFieldItemFill?
        ): State {
            // The plural form is picked from the raw count, while the number shown inside it is
            // the integerFormat text of that same count.
            val fountGoodsCount = resManager.getQuantityString(R.plurals.found_goods, foundGoodsCount, FormatUtils.integerFormat.format(foundGoodsCount))

            val fountCountMessage = resManager.getFormattedString(
                when(shopType) {
                    ShopType.DETSKY_MIR -> R.string.found_in_detsky_mir
                    ShopType.ZOOZAVR -> R.string.found_in_zoozavr
                },
                fountGoodsCount
            )

            // Clarification mode switches the title to the Bold_150B style instead of the default
            // Bold_160B; countSubtitle stays null when showFoundGoodsCount is false, but count is
            // always filled.
            return State(
                id = "category",
                title = search,
                titleStyleRes = if (clarification) R.style.Bold_150B_BaseDark else R.style.Bold_160B_BaseDark,
                count = foundGoodsCount,
                countSubtitle = if (showFoundGoodsCount) fountCountMessage else null,
                search = true,
                hasSearchQuery = hasSearchQuery,
                searchQuery = searchQuery,
                clarification = clarification,
                requestState = requestState,
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount,
                isSearchLabelTextGrey = isSearchLabelTextGrey,
                textFieldFill = textFieldFill
            )
        }

        /**
         * Title order: customization, then collectionName, then the accordion parent alias, then
         * the generic collection string. Accordion is on only when collectionName is non-null,
         * even though a callback is always passed; for example a null name with parent alias
         * "Cats" gives title "Cats" and no accordion.
         */
        fun fromCollection(
            collectionName: String?,
            resManager: ResourceManager,
            searchAllPlaceOnClick: (() -> Unit)?,
            goodsCount: Int? = null,
            onAccordionClick: () -> Unit,
            accordionCategoryData: AccordionCategoryData?,
            customizationTitle: String?
        ): State {
            return State(
                id = "category",
                title = customizationTitle ?: collectionName ?: accordionCategoryData?.parentAlias ?: resManager.getString(R.string.goods_collection),
                accordion = collectionName != null,
                accordionTitle = accordionCategoryData?.parentAlias,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount
            )
        }

        /**
         * Promo header falls back to the actions string when no customization title is given.
         */
        fun fromPromo(resManager: ResourceManager, searchAllPlaceOnClick: (() -> Unit)?, goodsCount: Int? = null, customizationTitle: String?): State {
            return State(
                id = "category",
                title = customizationTitle ?: resManager.getString(R.string.actions),
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount,
            )
        }

        /**
         * searchAllPlaceOnClick is always a non-null lambda, even when aboutVendorClick is null,
         * in which case tapping does nothing; narrowCaptionValue carries the about-vendor caption.
         */
        fun fromVendor(vendor: Vendor, goodsCount: Int?, resManager: ResourceProvider, aboutVendorClick: ((Vendor) -> Unit)?, customizationTitle: String?): State {
            return State(
                id = "category",
                title = customizationTitle ?: vendor.title,
                searchAllPlaceOnClick = {aboutVendorClick?.invoke(vendor)},
                goodsCount = goodsCount,
                narrowCaptionValue = resManager.getString(ru.melvilor.dmbonus.ui.R.string.vendor_about_title)
            )
        }

        /**
         * With a category title the brand is appended after it, for example "Food" and "Acme" give
         * "Food Acme"; a customization title replaces both.
         */
        fun fromBrand(
            brandTitle: String,
            searchAllPlaceOnClick: (() -> Unit)?,
            goodsCount: Int? = null,
            isSearchLabelTextGrey: Boolean,
            textFieldFill: TextFieldItemFill? = null,
            customizationTitle: String?,
            categoryTitle: String?
        ): State {
            return State(
                id = "category",
                title = customizationTitle ?: categoryTitle?.let { "$it $brandTitle" } ?: brandTitle,
                searchAllPlaceOnClick = searchAllPlaceOnClick,
                goodsCount = goodsCount,
                isSearchLabelTextGrey = isSearchLabelTextGrey,
                textFieldFill = textFieldFill
            )
        }

        /**
         * Для кастомизации, когда нужно показать аккордион категорий
         */
        fun fromCustomization(
            title: String?,
            accordionCategoryData: AccordionCategoryData?,
            onAccordionClick: () -> Unit,
            isSearchLabelTextGrey: Boolean = false,
            textFieldFill: TextFieldItemFill? = null
        ): State {
            // Accordion is forced on even when accordionCategoryData is null, which leaves
            // accordionTitle null; a null title becomes "".
            return State(
                id = "category",
                title = title ?: "",
                accordion = true,
                accordionTitle = accordionCategoryData?.parentAlias,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
                isSearchLabelTextGrey = isSearchLabelTextGrey,
                textFieldFill = textFieldFill
            )
        }
    }

    /**
     * Implementations receive a complete State and draw from it; nothing in this code calls
     * bindState.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * Being a data class, equality and copy cover every field, including the function-typed ones,
     * which compare by reference; two states built with fresh lambda instances are therefore
     * unequal even when all other fields match.
     */
    data class State(
        val id: String,
        val title: String,
        val titleStyleRes: Int = R.style.Bold_160B_BaseDark,
        val subTitle: String? = null,
        val subtitleInBottom: Boolean = false,
        val count: Int? = null,
        val countSubtitle: String? = null,
        val search: Boolean = false,
        val hasSearchQuery: Boolean = false,
        val searchQuery: String? = null,
        val clarification: Boolean = false,
        @StringRes val clarificationTitle: Int = R.string.categories_clarification,
        val favorite: Boolean = false,
        val accordion: Boolean = false,
        val accordionTitle: String? = null,
        val accordionCategoryData: AccordionCategoryData? = null,
        val onAccordionClick: (() -> Unit)? = null,
        val requestState: RequestState = RequestState.Idle,
        val padding: DpRect = DpRectPresets.presetRect001,
        val searchAllPlaceOnClick: (() -> Unit)? = null,
        val goodsCount: Int? = null,
        val isSearchLabelTextGrey: Boolean = false,
        val textFieldFill: TextFieldItemFill? = null,
        val narrowCaptionValue: String? = null
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        /**
         * Identity in the list comes only from id, so headers from different "category" factories
         * look like the same item to anything that keys on provideId.
         */
        override fun provideId(): String = id
    }
}
