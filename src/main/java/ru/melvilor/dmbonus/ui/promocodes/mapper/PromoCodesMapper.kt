/*
 * Builds the recycler item for the promo code block. With MultiPromoCodes on, it maps
 * PromoCodesParams into a multi-code PromoCodesItem.State; otherwise it maps PromoCodeParams into
 * a single-code PromocodeItem.State. The caller supplies both parameter sets on each call, but
 * only one is read. In the multi-code path, each applied voucher becomes a CategoryItem row with a
 * trash button. The last row gets no divider and its own paddings, and the error is turned into
 * text by PromoCodesErrorMapper.
 */
package ru.melvilor.dmbonus.ui.promocodes.mapper


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.promocodes.model.PromoCodeError
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.AppliedVouchers
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem
import ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class PromoCodesMapper(
    private val feature: FeatureFlags,
    private val promoCodesErrorMapper: PromoCodesErrorMapper
) {

    /**
     * The flag is checked on every call, so switching it changes the item type on the next
     * mapping.
     */
    fun map(promoCodeParams: PromoCodeParams, newPromoCodesParams: PromoCodesParams): RecyclerItem =
        if (feature.isEnabled(FeatureFlag.MultiPromoCodes)) {
            mapPromoCodes(newPromoCodesParams)
        } else {
            // Single-code path: values and the click callback pass straight through, with fixed
            // paddings.
            PromocodeItem.State(
                paddings = Colors.promocodePaddings,
                active = promoCodeParams.active,
                code = promoCodeParams.code,
                loadingState = promoCodeParams.loadingState,
                clickAction = promoCodeParams.clickAction
            )
        }

    private fun mapPromoCodes(newPromoCodesParams: PromoCodesParams): PromoCodesItem.State = with(newPromoCodesParams) {
        PromoCodesItem.State(
            paddings = Colors.promoCodesPaddings,
            labelRes = getLabelRes(promoCodes),
            inputText = inputText,
            items = getItems(promoCodes, deletePromoCode),
            isLoading = isLoading,
            error = promoCodesErrorMapper.map(error),
            isNeedClearFocus = isNeedClearFocus,
            applyPromoCode = applyPromoCode,
            scrollTo = scrollTo,
            onValueChanged = onValueChanged,
            onFocusChange = onFocusChange
        )
    }

    /**
     * For example, an empty list gives promo_code; one or more applied vouchers give
     * another_promo_code.
     */
    private fun getLabelRes(codes: List<AppliedVouchers>): Int {
        return if (codes.isEmpty()) {
            ru.melvilor.dmbonus.zoo.R.string.promo_code
        } else {
            ru.melvilor.dmbonus.zoo.R.string.another_promo_code
        }
    }

    private fun getItems(promoCodes: List<AppliedVouchers>, deletePromoCode: (String) -> Unit): List<CategoryItem.State> =
        promoCodes.map { promoCode ->
            val textButton = ButtonIconItem.State(
                id = promoCode.promoCode,
                type = ButtonIconItem.Type.SQUARE,
                fillStyle = ButtonIconItem.Fill.NONE,
                size = ButtonIconItem.Size.Size24,
                value = ImageValue.Res(resId = R.drawable.ic_24_trash),
                onClick = { deletePromoCode(it.id) },
            )

            // The row id keeps the code as received; only the displayed title is uppercased.
            CategoryItem.State(
                id = promoCode.promoCode,
                title = promoCode.promoCode.uppercase(),
                titleColor = ru.melvilor.dmbonus.zoo.R.style.Bold_100B_Black,
                subtitle = promoCode.name,
                subtitleColor = ru.melvilor.dmbonus.zoo.R.style.Regular_70_GrayDark,
                needDivider = isNeedDivider(promoCode, promoCodes),
                itemPaddings = getItemPaddings(promoCode, promoCodes),
                contentRightAction = textButton,
            )
        }

    /**
     * Comparison uses equals, so for [A, B, C] only C has no divider, and any entry equal to the
     * last one also loses it.
     */
    private fun isNeedDivider(promoCode: AppliedVouchers, promoCodes: List<AppliedVouchers>): Boolean {
        return promoCodes.lastOrNull() != promoCode
    }

    /**
     * Uses the same last-entry equality as isNeedDivider, so the row without a divider also gets
     * the last-item paddings.
     */
    private fun getItemPaddings(promoCode: AppliedVouchers, promoCodes: List<AppliedVouchers>): DpRect {
        return when (promoCodes.lastOrNull()) {
            promoCode -> Colors.lastItemPaddings
            else -> Colors.itemPaddings
        }
    }

    /**
     * Inputs for the single-code item, used only when MultiPromoCodes is off.
     */
    class PromoCodeParams(
            val active: Boolean,
            val code: String?,
            val loadingState: RequestState,
            val clickAction: () -> Unit
    )

    /**
     * Inputs for the multi-code item; the optional callbacks default to null and are passed to the
     * state unchanged.
     */
    class PromoCodesParams(
            val promoCodes: List<AppliedVouchers>,
            val isLoading: Boolean,
            val inputText: String? = null,
            val error: PromoCodeError? = null,
            val isNeedClearFocus: Boolean,
            val applyPromoCode: () -> Unit,
            val deletePromoCode: (String) -> Unit,
            val scrollTo: ((RecyclerItem) -> Unit)? = null,
            val onValueChanged: ((String) -> Unit)? = null,
            val onFocusChange: ((Boolean) -> Unit)? = null
    )
}
