/*
 * Turns a cumulative discount result into basket recycler rows, one category row per brand, and
 * opens that brand's cumulative discount details when a row is tapped. buildItems overrides the
 * base delegate's hook. The click handler reads the analytics origin from
 * AboutCumulativeDiscountSource, the parameter type this delegate plugs into the base class.
 */
package ru.melvilor.dmbonus.basket.delegates.cumulativediscount

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.bonus.cumulativediscount.delegate.BaseCumulativeDiscountDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.mappers.cumulativediscount.CumulativeDiscountBrandMapper
import ru.melvilor.dmbonus.basket.mappers.cumulativediscount.CumulativeDiscountResourceHolder
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.domain.cumulativediscount.CumulativeDiscountUseCase
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountDelegate(
    val mapper: CumulativeDiscountResourceHolder,
    getCumulativeDiscountsWithLevelMoreThenZero: CumulativeDiscountUseCase,
    val navCumulativeDiscount: CumulativeDiscountNavigator,
) : BaseCumulativeDiscountDelegate<CumulativeDiscountDelegate.AboutCumulativeDiscountSource>(
    getCumulativeDiscountsWithLevelMoreThenZero = getCumulativeDiscountsWithLevelMoreThenZero,
){

    /**
     * Only a successful result produces rows. An error or loading state returns an empty list, so
     * the block shows nothing instead of a placeholder. restOrderSum and sort are not read here.
     */
    override fun buildItems(
        restOrderSum: String?,
        sort: CumulativeDiscountSort,
        result: Result2<CumulativeDiscountData>
    ): List<@JvmSuppressWildcards RecyclerItem> {
        // One handler is built per call and shared by every brand row. The origin falls back to
        // BASKET only when params is null, since the origin property itself is non-null.
        val onBrandClick: (brandId: String, brandBackgroundColor: String, isDarkTheme: Boolean, currentLevel: Int?) -> Unit =
            { brandId, brandBackgroundColor, isDarkTheme, currentLevel ->
                navCumulativeDiscount.openAboutCumulativeDiscount(
                    brandId,
                    brandBackgroundColor,
                    isDarkTheme,
                    currentLevel,
                    params?.analyticsAboutCumulativeDiscountFrom ?: Analytics.ViewAboutCumulativeDiscountFrom.BASKET
                )
            }

        return with(mapper) {
            when (result) {
                is Result2.Success -> {
                    val discountData: CumulativeDiscountData = result.data
                    // Each brand maps to a row at its index. The title formats the user's current
                    // level for that brand, which may be null, together with the brand title.
                    // hasDivider is true for every row except the last. With 3 brands, indices 0
                    // and 1 get a divider and index 2 does not; a single brand gets none.
                    discountData.brands.mapIndexed { index, brand ->
                        CategoryItem.State(
                            id = brand.id,
                            title = TextValueState(
                                value = resManager.getString(
                                    R.string.cumulative_discount_basket_mapper_discount_level,
                                    discountData.getUserLevelForBrand(brand)?.currentLevel,
                                    brand.title
                                ),
                            ),
                            image = ImageState(
                                value = ImageValue.Url(brand.imageUrl),
                                resizableState = RE_40_40,
                            ),
                            hasDivider = discountData.brands.size != 1 &&
                                    index >= 0 && index < discountData.brands.size - 1,
                            paddings = DpRectPresets.presetRect050,
                            onClick = CumulativeDiscountBrandMapper(
                                handler = onBrandClick,
                                brand = brand,
                                resourceMapper = mapper,
                            ),
                        )
                    }
                }

                is Result2.Error -> { listOf() }

                // Loading is an object, so it is matched by equality rather than by type.
                Result2.Loading -> { listOf() }
            }
        }
    }

    /**
     * Carries the analytics origin into the base delegate's params. isShowAll is always true here.
     */
    class AboutCumulativeDiscountSource(val analyticsAboutCumulativeDiscountFrom: Analytics.ViewAboutCumulativeDiscountFrom) :
        BaseCumulativeDiscountDelegate.DelegateParams {
        override val isShowAll: Boolean = true
    }
}
