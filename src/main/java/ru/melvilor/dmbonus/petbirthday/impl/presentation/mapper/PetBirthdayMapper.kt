/*
 * Turns one pet category and its goods into a carousel item for the birthday screen's recycler.
 * map builds the carousel state with a nested linear recycler of good items. Each button of an
 * item is wired to a small action class in this package that calls the product delegate, and those
 * actions reach the params mapper through this object. appendStyledText adds bold text to a
 * SpannableStringBuilder. The spacing between items is held in the companion and shared by every
 * carousel.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.petbirthday.impl.presentation.model.PetBirthdayGoodsFilterModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Ids come from the category alias. For alias "cats", the carousel id is
 * "pet_birthday_carousel_cats" and its recycler id is "pet_birthday_recycler_cats", so two
 * categories with one alias get the same ids. Each good item gets its list index as its position
 * and a 150 dp width. Its buy button adds the real minimum quantity, or 1 when that is null. A
 * null category title is shown as an empty string.
 */
internal class PetBirthdayMapper(
    val context: Context,
    val resManager: ResourceProvider,
    val goodItemMapper: GoodItemMapper,
    val productDelegateParamsMapper: ProductDelegateMapper
) {

    /**
     * A member extension, so it can only be called within this mapper's scope, which supplies the
     * context that resolves the bold text appearance.
     */
    fun SpannableStringBuilder.appendStyledText(text: String) {
        val spannableString = SpannableString(text)
        // Covers the whole string from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from taking on the bold style.
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.Bold_125B_BaseDark),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(spannableString)
    }

    /**
     * One pet category of the birthday screen: its title (a click opens the catalog with the
     * section's filter) over a carousel of its goods, whose buttons act through the product
     * delegate.
     */
    fun map(
        holidayModel: PetBirthdayGoodsFilterModel,
        goodsList: GoodsList,
        goodsDelegate: ProductDelegateImpl,
        scrollKeeper: ScrollKeeper,
        onClickAction: (GoodsFilter) -> Unit
    ): RecyclerItem = CarouselItem.State(
        id = "pet_birthday_carousel_${holidayModel.aliasModel.alias}",
        buttonState = null,
        recyclerState = RecyclerContainerItem.State(
            id = "pet_birthday_recycler_${holidayModel.aliasModel.alias}",
            scrollKeeper = scrollKeeper,
            layoutType = RecyclerContainerItem.LayoutType.Linear(),
            recyclerState = goodsList.items.mapIndexed { index, goods ->
                goodItemMapper.createGoodItemState(
                    goods = goods,
                    type = GoodItem.Type.RECOMMENDATION,
                    showFavorite = true,
                    cornerRadiiDp = 12.dp,
                    onClickCount = AddGoodsToCartAction(goodsDelegate, this),
                    onClickBuy = AddGoodsWithQuantityAction(goodsDelegate, this, goods, goods.getRealMinQuantity() ?: 1),
                    onClickPlus = { goodsDelegate.onPlusClick(productDelegateParamsMapper.fromGoods(it)) },
                    onClickMinus = UpdateProductAction(goodsDelegate, this),
                    onClickCard = RemoveGoodsAction(goodsDelegate, goods),
                    onClickFavorite = AddGoodsToFavouritesAction(goodsDelegate, this, goods),
                    onClickProductNotification = ProductDelegateAddFunction(goodsDelegate),
                    positionNumber = index
                ).copy(width = ViewDimension.Dp(150).value)
            },
            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(spacing = spacing))
        ),
        textState = CarouselItem.TextState(
            title = holidayModel.aliasModel.title.orEmpty(),
            titleTextAppearance = R.style.Bold_160B_BaseDark
        ),
        onClickAction = { onClickAction(holidayModel.goodsFilter) }
    )

    internal companion object {
        // Computed once, when the companion is first used, and reused as the spacing of every
        // carousel's AdaptiveSpacingItemDecoration.
        val spacing = DimensionUtils.toPx(8.dp)
    }
}
