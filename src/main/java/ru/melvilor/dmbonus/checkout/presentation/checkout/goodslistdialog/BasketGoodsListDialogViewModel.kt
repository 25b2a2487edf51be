/*
 * Reads a BasketGoodsListDialogState from the start arguments and turns it into a dialog header
 * plus a flat, ordered list of item states. start fills pageState and then replaces items with one
 * of two layouts. The first is delivery error groups. The second is an optional bulleted details
 * text, the goods previews and optional totals. Totals are summed while the previews are mapped
 * and are then handed as TotalParams to NewBasketTotalMapper. The multi-promo flag is read at
 * construction and decides whether promo codes or a bonus amount go into the totals.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.api.BasketTotal.DiscountItem
import ru.melvilor.dmbonus.basket.api.BasketTotal.TotalParams
import ru.melvilor.dmbonus.basket.mappers.NewBasketTotalMapper
import ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal

class BasketGoodsListDialogViewModel(
    val resManager: ResourceManager,
    private val newBasketTotalMapper: NewBasketTotalMapper,
    feature: FeatureFlags
) : BaseViewModel() {

    /**
     * Header data for the dialog; every field is copied straight from the state, except
     * description, which is blank in the error layout.
     */
    data class PageState(
        val title: String,
        val titleColor: Int,
        val description: String,
        val isUnavailable: Boolean
    )

    /**
     * Starts as null; start writes it through compareAndSet, so only the first start that finds a
     * state sets the header, and later calls leave it unchanged.
     */
    val pageState: MutableStateFlow<PageState?> = MutableStateFlow(null)
    /**
     * Holds mixed item states (text, spacer, goods preview, error group, totals) in display order;
     * it stays empty until start finds a state.
     */
    val items: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    /**
     * Read once per view model, so a flag change takes effect only for a new instance.
     */
    private val multiPromoEnabled: Boolean = feature.isEnabled(FeatureFlag.MultiPromoCodes)

    @Suppress("DEPRECATION")
    override fun start(arguments: Bundle, extras: Bundle?) {
        super.start(arguments, extras)
        /**
         * From Tiramisu the typed getParcelable is used; older versions use the deprecated untyped
         * call with a safe cast. A missing key or another type yields null, and then nothing is
         * published.
         */
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("BASKET_GOODS_LIST_DIALOG_STATE", BasketGoodsListDialogState::class.java)
        } else {
            arguments.getParcelable<Parcelable>("BASKET_GOODS_LIST_DIALOG_STATE") as? BasketGoodsListDialogState
        }
        state?.also {
            val deliveryErrorsList = it.extendedCartErrors
            val unavailable = it.isUnavailable
            val arg1 = it.titleColor
            val title = it.title
            val list = mutableListOf<Any>()

            // A null extendedCartErrors selects the normal layout; any non-null list, even an
            // empty one, selects the error layout.
            if (deliveryErrorsList == null) {
                val description = it.description
                pageState.compareAndSet(expect = null, update = PageState(title, arg1, description, unavailable))

                it.details.also { detailsList ->
                    if (detailsList.any()) {
                        // Both values are converted to pixels here because BulletSpan and
                        // AbsoluteSizeSpan take pixel sizes.
                        val detailsStartMargin = DimensionUtils.dpToPx(16)
                        val detailsLinesSpacing = DimensionUtils.dpToPx(4)
                        // Bulleted list: every line but the last ends with ";" and is followed by a spacing line
                        val info = detailsList
                            .foldIndexed(SpannableStringBuilder()) { index, builder, item ->
                                val appendLineBreaks = index != detailsList.lastIndex
                                // Worked example for ["A","B"]: "A;\n" gets its bullet over 0..3,
                                // and a spacer "\n" sits at 3..4. "B." then gets its bullet at
                                // 6-(1+1)=4..6, so each span covers the item and its suffix.
                                builder.append(item)
                                builder.append(if (appendLineBreaks) ";\n" else ".")
                                builder.setSpan(
                                    BulletSpan(detailsStartMargin),
                                    builder.length - (item.length + if (appendLineBreaks) 2 else 1),
                                    builder.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // The extra newline is shrunk to the spacing size, so the gap
                                // between bullets is a short blank line; it is skipped if the
                                // pixel value rounds to zero.
                                if (appendLineBreaks && detailsLinesSpacing > 0) {
                                    builder.append("\n")
                                    builder.setSpan(
                                        AbsoluteSizeSpan(detailsLinesSpacing),
                                        builder.length - 1,
                                        builder.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                builder
                            }
                            .let(SpannableString::valueOf)
                        list += TextItem.State(id = "details", text = info, textStyleRes = R.style.Regular_100_Black, padding = Dimens.detailsPadding)
                        list += EmptyItem.State(id = "empty", padding = Dimens.emptyPadding)
                    }
                }

                // These sums change only inside the map below and only when showTotals is set.
                // totalSum adds totalOld, and discountSum adds totalOld minus total for discounted
                // items. Example: items (100→80, discounted) and (50, not discounted) give 150 and
                // 20.
                var totalQuantity: Int = 0
                var totalSum = BigDecimal(0.0)
                var discountSum = BigDecimal(0.0)
                val goodsPreviewsMapped: List<GoodsPreviewItemExpress.State> = mutableListOf<GoodsPreviewItemExpress.State>().also { goodsPreviewsMapped ->
                    goodsPreviewsMapped += it.goodsPreviews.map { previewItem ->
                        if (it.showTotals) {
                            totalQuantity += previewItem.quantity
                            totalSum = totalSum.add(previewItem.totalOld)
                            if (previewItem.hasDiscount) discountSum = discountSum.add(previewItem.totalOld.subtract(previewItem.total))
                        }

                        GoodsPreviewItemExpress.State(
                            data = previewItem,
                            showOldPrice = it.showOldPrice,
                            showDiscount = it.showDiscount,
                            padding = Dimens.goodsPreviewPadding
                        )
                    }
                }

                // Previews follow the details block and come before the totals.
                list += goodsPreviewsMapped

                if (it.showTotals) {
                    // With the example above and a delivery cost of 10, the result is
                    // 150-20+10=140; it is used only when the state carries no totalPrice.
                    val calculatedValue = totalSum.subtract(discountSum).add(it.deliveryCost)
                    val quantityFormatted = resManager.getQuantityString(R.plurals.goods_nominative, totalQuantity, totalQuantity)
                    val deliveryFee = it.deliveryFee.orZero()
                    // Only a negative delivery fee makes the old total shown in the totals the
                    // already discounted sum.
                    if (deliveryFee < BigDecimal.ZERO) totalSum = totalSum.subtract(discountSum)
                    val totalPrice = it.totalPrice ?: calculatedValue
                    // Promo codes appear only with the flag on; null discounts give an empty list.
                    val promoCodes =
                        if (multiPromoEnabled) it.discounts?.map { discount -> DiscountItem(discount.voucher, discount.discountPrice) } ?: emptyList() else emptyList()
                    val paddingTop = Dimens.totalsPadding
                    // A bonus amount appears only with the flag off and a positive bonusPrice, so
                    // promo codes and bonus never appear together.
                    val bonusAmount = if (multiPromoEnabled || it.bonusPrice.orZero() <= BigDecimal.ZERO) null else it.bonusPrice
                    val discountAmount = it.discountAmount
                    // A discount amount that is not above zero becomes null so that the totals
                    // omit it.
                    val totalDiscountAmount = discountAmount.orZero().let { if (it > BigDecimal.ZERO) discountAmount else null }
                    // Only an exact "pickup" picks the pickup label; any other value gets the
                    // delivery label.
                    val totalName =
                        if (it.deliveryType == "pickup") resManager.getString(R.string.basket_goods_list_dialog_pickup)
                        else resManager.getString(R.string.basket_goods_list_dialog_delivery)
                    val savings = it.savings
                    // Savings follow the same rule: kept only when above zero.
                    val formattedSavings = savings.takeIf { it.orZero() > BigDecimal.ZERO }
                    val totalsState = TotalParams(
                        padding = paddingTop,
                        totalValue = totalPrice,
                        deliveryCost = it.deliveryCost,
                        showDelivery = true,
                        weight = it.totalWeight,
                        quantity = totalQuantity,
                        totalOldValue = totalSum,
                        showOldPrice = true,
                        showDiscount = true,
                        promoCodes = promoCodes,
                        bonusAmount = bonusAmount,
                        totalDiscountAmount = totalDiscountAmount,
                        deliveryFee = deliveryFee,
                        totalName = totalName,
                        savings = formattedSavings
                    )

                    // Totals come last, after the goods previews.
                    list += newBasketTotalMapper.map(totalsState)
                }
            } else {
                // In the error layout the header has an empty description, and no details or
                // totals are built. Each error becomes one group whose description serves as both
                // its description and its subtitle.
                pageState.compareAndSet(expect = null, update = PageState(title, arg1, "", unavailable))
                deliveryErrorsList.forEach { error ->
                    val description = error.description
                    list += DeliveryExtendedErrorItem.State(
                        description = description,
                        list = error.goodsForPreview.map { goods ->
                            GoodsPreviewItemExpress.State(
                                data = goods,
                                showOldPrice = it.showOldPrice,
                                showDiscount = it.showDiscount,
                                padding = Dimens.goodsPreviewPadding
                            )
                        },
                        subtitle = description
                    )
                }
            }

            // The whole list is replaced in one assignment, so observers get the finished layout
            // at once rather than piece by piece.
            this.items.value = list
        }
    }

}
