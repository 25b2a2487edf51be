/*
 * Turns a BasketGoodsListDialogState taken from the start arguments into two flows: a page header
 * in pageState and a list of UI item states in goodsList. When the state carries delivery errors,
 * the list holds one error item per error with that error's goods previews, and the header
 * description is left empty. Otherwise the list holds an optional bulleted details text with a
 * spacer, then the goods previews, then, if showTotal is set, summary rows built by
 * BasketTotalMapper from totals gathered while mapping the goods. pageState is written only by the
 * first start that finds the argument, but goodsList is replaced on every such call. If the
 * argument is missing, both flows keep their initial values.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan

import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.MutableStateFlow

import java.math.BigDecimal

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.basket.api.VoucherDiscount2
import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper
import ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.Weight
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GoodsListDialogViewModel (
    private val resManager: ResourceProvider,
    private val basketTotalMapper: BasketTotalMapper,
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds items of mixed types (error items, text, spacer, goods previews, total rows), which is
     * why the element type is Any; starts empty.
     */
    val goodsList = MutableStateFlow<List<Any>>(listOf())

    /**
     * Read once at construction; decides whether the service fee reaches the summary as
     * paidByBonus.
     */
    private val serviceFeeEnabled = feature.isEnabled(FeatureFlag.ServiceFee)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing argument makes this null, so the whole block is skipped.
        BundleCompat.getParcelable(
            arguments,
            "BASKET_GOODS_LIST_DIALOG_STATE",
            BasketGoodsListDialogState::class.java,
        )?.let { state ->
            // Проверить наличие ошибок доставки
            val extendedCartErrors = state.extendedCartErrors

            // Because expect is null, only the first start writes the header, and later calls keep
            // it. With errors present the description is blanked, since each error item shows its
            // own description.
            pageState.compareAndSet(
                expect = null,
                update = if (extendedCartErrors != null) {
                    PageState(
                        title = state.title,
                        titleColor = state.titleColor,
                        description = "",
                        isUnavailable = state.isUnavailable,
                    )
                } else {
                    PageState(
                        title = state.title,
                        titleColor = state.titleColor,
                        description = state.description,
                        isUnavailable = state.isUnavailable,
                    )
                },
            )
            if (extendedCartErrors != null) {
                goodsList.value = buildList {
                    // The error description doubles as the item id, so two errors with the same
                    // text share an id. Each preview entry is cast to GoodsPreview, and any other
                    // type throws ClassCastException.
                    extendedCartErrors.forEach { error ->
                        add(
                            DeliveryExtendedErrorItem.State(
                                id = error.description,
                                description = error.description,
                                goodsPreviewList = error.goodsForPreview.map { goods ->
                                    GoodsPreviewItemExpress.State(
                                        goodsPreview = goods as GoodsPreview,
                                        false,
                                        dmPadding = DpRectPresets.goodsPreviewMargins,
                                        showQuantity = state.showGoodsQuantity,
                                        showTotal = state.showGoodsTotal
                                    )
                                },
                            )
                        )
                    }
                }
            } else {
                goodsList.value = buildList {
                    if (state.details.isNotEmpty()) {
                        // Both sizes are converted to pixels once: a 16dp gap after each bullet
                        // and a 4dp height for the spacer newline between bullets.
                        val bulletGap = DimensionUtils.dpToPx(16.dp)
                        val lineBreak = DimensionUtils.dpToPx(4.dp)
                        SpannableStringBuilder()
                            .apply {
                                // Example with details ["A", "BC"]: "A;\n" is appended, lineLength
                                // is 1 + 2 = 3, and the bullet covers 0..3. A spacer "\n" at 3..4
                                // is then shrunk to lineBreak pixels. "BC." gets lineLength 3, so
                                // its bullet covers 4..7.
                                state.details.forEachIndexed { index, line ->
                                    val isLastElement = index == state.details.lastIndex
                                    append(line)
                                    append(if (isLastElement) "." else ";\n")
                                    // The bullet range is counted back from the current end, so it
                                    // must cover exactly the line plus the separator just
                                    // appended: one character "." for the last line, two
                                    // characters ";\n" otherwise.
                                    val lineLength = line.length + if (isLastElement) 1 else 2
                                    setSpan(
                                        BulletSpan(bulletGap),
                                        length - lineLength,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                    // The last line gets no spacer, and the spacer is also skipped
                                    // when the pixel size comes out as zero or less.
                                    if (!isLastElement && lineBreak > 0) {
                                        append("\n")
                                        setSpan(
                                            AbsoluteSizeSpan(lineBreak),
                                            length - 1,
                                            length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )
                                    }
                                }
                            }
                            .also { spanned ->
                                add(
                                    DmTextItem.State(
                                        id = "details",
                                        spannedText = SpannableString.valueOf(spanned),
                                        appearance = R.style.Regular_100_BaseDark,
                                        margins = DpRectPresets.presetRect109,
                                    )
                                )
                            }
                        // The spacer is added only together with the details text, separating it
                        // from the goods.
                        add(
                            EmptyItem.State(
                                id = "empty",
                                padding = DpRectPresets.presetRect110,
                            )
                        )
                    }
                    val goods = state.goods
                    // These running totals are updated inside the map lambda and only when
                    // showTotal is set, so otherwise they stay zero and are never read.
                    var totalCount = 0
                    var totalOld = BigDecimal(0.0)
                    var totalSaleDiscount = BigDecimal(0.0)
                    addAll(
                        goods.map {
                            if (state.showTotal) {
                                totalCount += it.quantity
                                totalOld += it.totalOld
                                if (it.hasDiscount) {
                                    // Only items flagged hasDiscount count toward the sale
                                    // discount. For example, totalOld 100 and total 80 add 20.
                                    totalSaleDiscount += it.totalOld - it.total
                                }
                            }
                            GoodsPreviewItemExpress.State(
                                goodsPreview = it,
                                false,
                                dmPadding = DpRectPresets.goodsPreviewMargins,
                                showQuantity = state.showGoodsQuantity,
                                showTotal = state.showGoodsTotal,
                            )
                        }
                    )
                    if (state.showTotal) {
                        // Example: totalOld 300, sale discount 50 and delivery 99 give 349. This
                        // value is used only when state.totalSum is null.
                        var totalPrice = totalOld - totalSaleDiscount
                        totalPrice += state.deliveryPrice.orZero()
                        val goodsDiscount = state.discountTotal.orZero()
                        // With a negative discountTotal, priceWithoutDiscount becomes the
                        // sale-adjusted sum, 250 in the example above, instead of 300.
                        if (goodsDiscount < BigDecimal.ZERO) {
                            totalOld -= totalSaleDiscount
                        }
                        addAll(
                            basketTotalMapper.buildTotalItems(
                                BasketSummary(
                                    horizontalPadding = DpRectPresets.presetRect111,
                                    totalPrice = state.totalSum ?: totalPrice,
                                    weight = state.weight?.let {
                                        Weight(
                                            total = it.total,
                                            available = it.available,
                                        )
                                    },
                                    isFreeDelivery = false,
                                    isSelected = true,
                                    itemCount = totalCount,
                                    priceWithoutDiscount = totalOld,
                                    isGiftWrapped = basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied,
                                    voucherDiscounts = state.voucherDiscounts.orEmpty().map {
                                        VoucherDiscount2(
                                            voucher = it.voucher,
                                            discountPrice = it.discountPrice,
                                        )
                                    },
                                    bonusDiscount = state.appliedBonusAmount.takeIf {
                                        (state.appliedBonusAmount.orZero()) > BigDecimal.ZERO
                                    },
                                    totalDiscount = null,
                                    donationData = AmountWithType(
                                        amount = null,
                                        type = AmountWithType.PaymentType.DefaultPaymentType,
                                    ),
                                    discountPrice = goodsDiscount,
                                    comment = if (state.deliveryType == "pickup") {
                                        // deliveryType is compared with the literal "pickup"; any
                                        // other value, including null, picks the delivery text.
                                        resManager.getString(R.string.basket_goods_list_dialog_pickup)
                                    } else {
                                        resManager.getString(R.string.basket_goods_list_dialog_delivery)
                                    },
                                    finalPrice = state.deliveryPrice,
                                    payableAmount = state.cumulativeDiscount.takeIf {
                                        // As with the bonus amount, the cumulative discount is
                                        // passed only when it is above zero.
                                        state.cumulativeDiscount.orZero() > BigDecimal.ZERO
                                    },
                                    paidByBonus = state.serviceFee.takeIf { serviceFeeEnabled },
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Header values shown by the dialog; description is empty when delivery errors exist.
     */
    data class PageState(
        val title: String,
        val titleColor: Int,
        val description: String,
        val isUnavailable: Boolean,
    )

    /**
     * Starts as null, which the compareAndSet in start relies on. It is initialized at
     * construction even though it is declared below start.
     */
    val pageState = MutableStateFlow<PageState?>(null)

}
