/*
 * Builds a box-discount snackbar for a product and shows it through the navigator. The basket
 * status calculator supplies the full box count, the fill percent of the current box, the discount
 * and the items still missing. These values become a title, an optional subtitle and a progress
 * circle bound to a PerkItemView. A per-product cache in the perk mapper keeps the last shown
 * percent, so the circle animates from there. Nothing is shown when the PriceBox flag is on, skip
 * is true, the model is null or has no boxes, or the status is flagged schrodinger.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import android.text.SpannableString
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.mappers.PerkMapperDependencies
import ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem
import ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem
import ru.melvilor.dmbonus.zoo.R

class BoxPerkDelegate(
    feature: FeatureFlagManager,
    private val nav: AppNavigator,
    private val perkMapper: PerkMapperDependencies,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
) : ActionDelegate() {
    /**
     * Read from the feature flag manager on first access, not on every call.
     */
    private val priceBoxFeatureFlag by feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)

    /**
     * показать снэкбар с перком коробки: процент её заполнения и сколько штук не хватает до полной коробки
     *
     * @param skip не показывать снэкбар
     */
    fun showBoxPerkSnackbar(productDelegateModel: ProductDelegateModel?, skip: Boolean) {
        // если включена фича PriceBox или показ пропускается, снэкбар не показываем
        val snackbarArgs = if (priceBoxFeatureFlag || skip) {
            null
        } else {
            // Any null step here (no model, no boxes, a schrodinger status) leaves snackbarArgs
            // null.
            productDelegateModel?.takeIf { it.hasBoxes() }?.let { model ->
                getBasketStatusInteractor.fromDelegateModel(model)
                    .takeUnless { it.schrodinger }
                    ?.let { boxPerkState ->
                        val productId = model.productId
                        val progressCache = perkMapper.progressCache
                        val resManager = perkMapper.resManager
                        // коробка собрана целиком, а следующая ещё не начата
                        val isWholeBox = boxPerkState.boxFull > 0 && boxPerkState.boxFillPercent == 0
                        val fillPercent = if (isWholeBox) 100 else boxPerkState.boxFillPercent
                        // boxFull 1 with fillPercent 30 counts as several boxes because a second
                        // box is started; boxFull 1 with a whole box gives fillPercent 100 and so
                        // false.
                        val hasSeveralBoxes = boxPerkState.boxFull > 1 ||
                            boxPerkState.boxFull == 1 && fillPercent != 100
                        val titleRes = if (isWholeBox) R.string.whole_box_discount_minus else R.string.box_discount_minus
                        val title = SpannableString(
                            resManager.getFormattedString(titleRes, boxPerkState.boxDiscountPercent)
                        )
                        // A complete box gets no items-left subtitle.
                        val subtitle = if (!isWholeBox) {
                            resManager.getQuantityString(
                                R.plurals.box_left_to_fill,
                                boxPerkState.boxItemsLeftToFill,
                                boxPerkState.boxItemsLeftToFill
                            )
                        } else {
                            null
                        }
                        // прогресс анимируется от последнего показанного для этого товара значения
                        val previousPercent = progressCache[productId] ?: fillPercent
                        // The cache is written before the view is built, so the next call for this
                        // product animates from this value.
                        progressCache[productId] = fillPercent
                        val progressState = ProgressCircleItem.State(
                            "box_perk_progress_circle",
                            previousPercent,
                            fillPercent - previousPercent
                        )
                        // The product id doubles as the snackbar id below.
                        val perkState = PerkItem.State(
                            productId,
                            fillPercent,
                            boxPerkState.boxFull > 0,
                            hasSeveralBoxes,
                            boxPerkState.boxFull,
                            title,
                            subtitle,
                            percentMinus = boxPerkState.boxDiscountPercent,
                            percentMinusNotFilled = R.color.colorGray,
                            percentMinusFilled = R.color.base_dark,
                            progressCircleState = progressState
                        )
                        val view = PerkItemView(perkMapper.application).apply { bindState(perkState) }
                        // Shown for 3000 ms on a transparent background, so only the custom view
                        // is visible.
                        DmSnackbarArgs(
                            perkState.id,
                            backgroundColor = R.color.colorTransparent,
                            showDuration = 3000L,
                            customView = view
                        )
                    }
            }
        }
        snackbarArgs?.let {
            nav.showDmSnackbar(it)
        }
    }
}
