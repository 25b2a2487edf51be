/*
 * Builds optional text-row states for a loyalty promotion: a description row showing the promotion
 * name, and a tappable terms-of-use row that opens the promotion URL. Each builder returns null
 * when the field it needs is empty, so callers can drop that row. The link row's click handler is
 * an inner class, which lets it reach this factory's navigator and open the URL through
 * openDeepLink. Of the constructor arguments, only the promotion mapper, formatter, resource
 * provider and navigator are kept as properties.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyPromotionModel
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.BonusViewMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.CardAnnounceMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationDescriptionMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.PromotionMapper
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.LocalizedDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as DmR

class BonusOperationItemFactory(
    bonusCardDetailOperationBonusMapper: BonusViewMapper,
    bonusCardDetailOperationAnnounceMapper: CardAnnounceMapper,
    val promotionMapper: PromotionMapper,
    bonusCardDetailOperationDescriptionMapper: OperationDescriptionMapper,
    val formatter: LocalizedDateFormatter,
    val resManager: ResourceProvider,
    val navExternal: AppNavigator
) {

    /**
     * Returns null for an empty name. Otherwise the row id embeds the promotion id, so promotion 7
     * gets bonus_card_operation_description_7 and rows for different promotions get different ids.
     */
    fun promotionState(model: LoyaltyPromotionModel): DmTextItem.State? {
        return model.takeIf { it.name.isNotEmpty() }?.let { promoModel ->
            OperationDescriptionMapper.descriptionItem(
                id = "bonus_card_operation_description_${model.id}",
                value = resManager.getFormattedString(R.string.bonus_loyalty_promotion_name, promoModel.name),
                padding = DpRectPresets.descriptionPadding
            )
        }
    }

    /**
     * Returns null when url is empty, so no link row is shown. The link text is resolved through
     * promotionMapper's resource provider, not this factory's resManager.
     */
    fun linkState(model: LoyaltyPromotionModel): DmTextItem.State? {
        return model.takeIf { it.url.isNotEmpty() }?.let { linkModel ->
            DmTextItem.State(
                id = "bonus_card_operation_link_${model.id}",
                text = promotionMapper.resManager.getString(R.string.terms_of_use),
                color = ColorValue.Res(R.color.primary),
                style = R.style.Regular_100_BaseDark,
                layoutHeight = ViewDimension.WrapContent,
                onClick = OpenPromotionAction(model = linkModel),
                padding = DpRectPresets.linkPadding,
                margins = DpRectPresets.linkMargins,
                ripple = DmR.drawable.ripple_rounded_8dp
            )
        }
    }

    /**
     * Declared inner so invoke can use the enclosing factory's navExternal. The model is nullable;
     * when it is null, orEmpty turns the missing url into an empty string.
     */
    inner class OpenPromotionAction(
        private val model: LoyaltyPromotionModel?
        ) : (DmTextItem.State) -> Unit {
        /**
         * The clicked state is ignored. The URL comes only from the model captured when the action
         * was created.
         */
        override fun invoke(state: DmTextItem.State) {
            navExternal.openDeepLink(model?.url.orEmpty())
        }
    }

}
