/*
 * Builds the header and the row list for a dialog about one loyalty card operation, all at once in
 * the init block. The operation model is read from SavedStateHandle; if it is absent, both state
 * flows stay null and the screen shows nothing. Otherwise the header gets a composed title and a
 * close action that pops navigation. The rows are made in a fixed order: bonus rows, then date,
 * store and amount descriptions, then an optional order-details button. Builders may return null,
 * and those nulls are dropped before the list is published.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import androidx.core.text.buildSpannedString
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusCardDetailButtonDelegate
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusInactiveDelegate
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.BonusOperationItemFactory
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.OpenOrderDetailsAction
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.OperationLabelsDelegate
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.BonusViewMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.CardAnnounceMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationDescriptionMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationTextMapper
import ru.melvilor.dmbonus.bonus.utils.LoyaltyBonusUtils
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The constructor delegates supply resource managers, text templates and row builders for init.
 * Only navigation, descriptionDelegate and buttonDelegate are kept as properties.
 */
class BonusCardDetailOperationViewModel(
    bonusCardDetailOperationBonusDelegate: BonusInactiveDelegate,
    bonusCardDetailOperationPromotionDelegate: BonusOperationItemFactory,
    bonusCardDetailOperationDescriptionDelegate: OperationLabelsDelegate,
    bonusCardDetailOperationButtonDelegate: BonusCardDetailButtonDelegate,
    bonusCardDetailOperationHeaderMapper: OperationTextMapper,
    val navigation: AppNavigator,
    savedStateHandle: SavedStateHandle
): DelegatingViewModel(savedStateHandle) {

    /**
     * Declared above init, which reads it while building description rows. Kotlin runs
     * initializers in source order, so moving this below init would leave it unset when init reads
     * it.
     */
    val descriptionDelegate = bonusCardDetailOperationDescriptionDelegate

    /**
     * Also read inside init by the order-details button, so it must stay above the init block.
     */
    val buttonDelegate = bonusCardDetailOperationButtonDelegate

    /**
     * Stays null until init finds a model; the fragment filters out the null.
     */
    private val mutableHeaderState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerState: StateFlow<HeaderForDialogItem.State?> = mutableHeaderState.asStateFlow()

    /**
     * The list mixes several item state types (bonus text, announcements, descriptions, button),
     * so it is typed as Any for the RecyclerAdapter.
     */
    private val mutableItems: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    val itemsState: StateFlow<List<Any>?> = mutableItems.asStateFlow()

    init {
        // The key must match the argument used by whoever opens this screen. A missing or
        // mismatched key leaves both flows null.
        val model = savedStateHandle.get<LoyaltyOperationModel>("LOYALTY_CARD_OPERATION")
        // If getOrderNumberTail returns a value, it is appended to the title in one spanned
        // string. Otherwise the bare title is used.
        model?.let { modelNotNull ->
            val title = LoyaltyBonusUtils
                .getOrderNumberTitle(bonusCardDetailOperationHeaderMapper.resManager, modelNotNull)
                .let { titleWithoutTail ->
                    LoyaltyBonusUtils.getOrderNumberTail(modelNotNull)
                        ?.let { buildSpannedString { append(titleWithoutTail); append(it) } }
                        ?: titleWithoutTail
                }
            mutableHeaderState.value = HeaderForDialogItem.State(
                id = "bonus_card_operation_header_view",
                centerText = title,
                onCloseClick = {
                    navigation.pop()
                }
            )

            // The list is built as List<Any?> so nullable builder results can be added directly.
            // The filterNotNull at the end removes them.
            mutableItems.value = buildList<Any?> {
                val mapper = bonusCardDetailOperationBonusDelegate
                val resManager = mapper.resManager
                // This branch runs only when there are no promotions. When promotions exist, the
                // loop below makes the bonus rows instead, so only one of the two paths produces
                // them.
                if (modelNotNull.raw.promotions.isEmpty()) {
                    val bonus = modelNotNull.raw.bonus

                    // A null formatBonuses result means that row is skipped.
                    val totalPromoText = LoyaltyBonusUtils.formatBonuses(resManager, bonus.amount)
                    val promoTextColor = LoyaltyBonusUtils.getBalanceColor(modelNotNull)

                    val mainPromoText = LoyaltyBonusUtils.formatBonuses(resManager, bonus.bonusValue)
                    val mainPromoTextColor = ColorValue.Res(R.color.base_light1)

                    // The total-amount row uses the balance colour derived from the operation.
                    totalPromoText?.let { text ->
                        add(BonusViewMapper.bonusTextItem(
                            text = text,
                            forecolor = promoTextColor,
                            rect = DpRectPresets.presetRect140
                        ))
                    }

                    // The explanation announcement is added only together with the main value row,
                    // so a null value drops both.
                    mainPromoText
                    ?.let { text ->
                        add(BonusViewMapper.bonusTextItem(
                            text = text,
                            forecolor = mainPromoTextColor,
                            rect = DpRectPresets.presetRect142
                        ))


                        val announceText = mapper.inactiveExplainText
                        add(
                            CardAnnounceMapper.announceNotification(
                                id = "bonus_card_operation_announce_view",
                                notice = announceText,
                                rect = DpRectPresets.presetRect141
                            )
                        )
                    }
                }

                // The promotion delegate becomes the receiver here, so resManager below is its own
                // resource manager, not the one from the inactive-bonus delegate.
                with(
                    bonusCardDetailOperationPromotionDelegate
                ) {
                    val resManager = this.resManager
                    // Each promotion can produce two groups: one for its total amount and one for
                    // its main value. Each non-null text starts its own group, and each group ends
                    // with the promotion and link rows.
                    for (promotion in modelNotNull.raw.promotions) {
                        val bonus = promotion.bonus

                        val totalPromoText = LoyaltyBonusUtils.formatBonuses(resManager, bonus.amount)
                        // The colour comes from the whole operation model, so every promotion gets
                        // the same colour.
                        val promoTextColor = LoyaltyBonusUtils.getBalanceColor(modelNotNull)

                        val mainPromoText = LoyaltyBonusUtils.formatBonuses(resManager, bonus.bonusValue)
                        val mainPromoTextColor = ColorValue.Res(R.color.base_light1)

                        totalPromoText?.let { text ->
                            add(
                                BonusViewMapper.bonusTextItem(
                                    text = text,
                                    forecolor = promoTextColor,
                                    rect = DpRectPresets.presetRect140
                                )
                            )
                            // Built only when the promotion has an expiration date. The date is
                            // formatted with the pattern "d MMMM" (day number and month name) and
                            // inserted into the expiration string resource.
                            val expirationText =
                                promotion.expirationDate
                                    ?.let {
                                        val date = formatter.format("d MMMM", it)
                                        resManager.getFormattedString(R.string.bonus_operation_promo_expiration, date)
                                    }
                            // Adds null when there is no expiration date; the final filter drops
                            // it. The id includes promotion.id so ids stay distinct across
                            // promotions.
                            add(
                                expirationText
                                    ?.let {
                                        CardAnnounceMapper.announceNotification(
                                            id = "bonus_card_operation_expiration_${promotion.id}",
                                            notice = it,
                                            rect = DpRectPresets.presetRect142
                                        )
                                    }
                            )
                            add(buildPromotionState(promotion))
                            add(buildLinkState(promotion))
                        }
                        mainPromoText
                            ?.let { text ->
                                add(
                                    BonusViewMapper.bonusTextItem(
                                        text = text,
                                        forecolor = mainPromoTextColor,
                                        rect = DpRectPresets.presetRect140
                                    )
                                )

                                // Unlike the no-promotion branch, which uses inactiveExplainText,
                                // this text is read straight from the bonus_inactive_explain
                                // resource.
                                val announceText =
                                    resManager.getString2(R.string.bonus_inactive_explain)
                                add(
                                    CardAnnounceMapper.announceNotification(
                                        id = "bonus_card_operation_announce_${promotion.id}",
                                        notice = announceText,
                                        rect = DpRectPresets.presetRect142
                                    )
                                )

                                add(buildPromotionState(promotion))
                                add(buildLinkState(promotion))
                            }
                    }
                }

                // The date row appears only when raw.date is non-null. It is first formatted with
                // dots, then placed into the operationDateDots template.
                add(
                    modelNotNull.raw.date
                        ?.let { date -> DateUtils2.formatDotDateTime(date) }
                        ?.let { dateText ->
                            OperationDescriptionMapper.descriptionItem(
                                id = "bonus_card_operation_date_view",
                                value = descriptionDelegate.operationDateDots.format(dateText),
                                rect = DpRectPresets.presetRect142
                            )
                        }
                )
                // An empty store name produces null, so no shop row is shown.
                add(
                    modelNotNull.raw.store.name
                        .takeIf { it.isNotEmpty() }
                        ?.let { storeText ->
                            OperationDescriptionMapper.descriptionItem(
                                id = "bonus_card_operation_shop_view",
                                value = descriptionDelegate.shopDots.format(storeText),
                                rect = DpRectPresets.presetRect142
                            )
                        }
                )
                // The price row is shown only when getOperationAmount returns a value.
                add(
                    LoyaltyBonusUtils.getOperationAmount(modelNotNull)
                        ?.let { priceText ->
                            OperationDescriptionMapper.descriptionItem(
                                id = "bonus_card_operation_price_view",
                                value = descriptionDelegate.priceDots.format(priceText),
                                rect = DpRectPresets.presetRect142
                            )
                        }
                )
                // Only type codes 0, 4, 9 and 22 get the order-details button; every other code
                // adds null.
                add(
                    when (modelNotNull.raw.typeCode) {
                        0, 4, 9, 22 -> {
                            // Built once here, capturing buttonDelegate and the model. The click
                            // lambda just invokes it.
                            val openOrderDetails = OpenOrderDetailsAction(buttonDelegate, modelNotNull)
                            ButtonItem.State(
                                id = "bonus_card_operation_button_view",
                                kind = ButtonItem.Kind.MAIN,
                                fill = ButtonItem.Fill.PRIMARY,
                                size = ButtonItem.Size.Medium(),
                                text = buttonDelegate.buttonMapper.resManager.getString2(R.string.my_order_details),
                                onClick = { openOrderDetails() },
                                bottomSpace = DpRectPresets.presetRect005,
                                width = ViewDimension.MatchParent
                            )
                        }
                        else -> null
                    }
                )
            }
            .filterNotNull()
        }
    }
}
