/*
 * Builds the detail screen for one loyalty card operation. The view model reads a
 * LoyaltyCardOperation from saved state, turns it into a list of recycler item states, and
 * publishes that list once through items, with a dialog header state in header. All the work
 * happens in init, so both flows hold their final values as soon as construction ends. The two
 * reference classes wrap navigation calls on this view model and are handed to items as click
 * targets. setBoldSpans bolds the formatted date inside the promotion expiration text.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import com.melvilor.recycli.adapters.RecyclerItem
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.mapper.bonus.BonusOperationCall
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper
import ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * GotoExplanationUrlReference and GotoOrderDetailsReference read navExternal and navOrderDetail
 * through their receiver, so these properties must stay public.
 */
class OperationViewModel(
    val nav: Navigation,
    val navExternal: AppNavigator,
    val navOrderDetail: OrderDetailNavigator,
    loyaltyCardMapper: CabinetBonusMapper,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until init sets it; callers read it through the read-only header flow.
     */
    private val headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val header = headerState.asStateFlow()

    /**
     * Stays empty until init assigns it, and stays empty if no operation was saved; nothing else
     * in this class writes it.
     */
    private val itemsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList<RecyclerItem>())
    val items = itemsState.asStateFlow()

    init {
        // With expect set to null, the header is written only if it is still unset, which is
        // always the case on a fresh flow during init.
        headerState.compareAndSet(
            expect = null,
            update = HeaderForDialogItem.State(
                id = "cabinet_operation_header",
                isShadowVisible = true,
                onClickClose = PopBackAction(this)
            )
        )


            // If nothing is stored under this key, the let below is skipped and the published list
            // is empty.
            val operation = savedStateHandle.get<LoyaltyCardOperation?>("LOYALTY_CARD_OPERATION")
            val itemsList = operation?.let {
                // Both references are bound to this view model and take one String. The name and
                // signature arguments describe the target to the FunctionReferenceImpl base, while
                // the real work is in each class's invoke.
                val gotoOrderDetails = GotoOrderDetailsReference(
                    1,
                    this,
                    OperationViewModel::class.java,
                    "gotoOrderDetails",
                    "gotoOrderDetails(Ljava/lang/String;)V",
                    0
                )
                val gotoExplanationUrl = GotoExplanationUrlReference(
                    1,
                    this,
                    OperationViewModel::class.java,
                    "gotoExplanationUrl",
                    "gotoExplanationUrl(Ljava/lang/String;)V",
                    0
                )

                // resManager is taken from the mapper and supplies every string built below.
                val resManager = loyaltyCardMapper.resManager
                // The list label lets the inactive-promotion branch, which runs inside
                // bonus?.apply where this is rebound, still pass this list as this@list.
                ArrayList<RecyclerItem>().apply list@{
                    val cachedTitle = operation.raw.name
                    // When the raw name contains №, the order code is split into a body and its
                    // last four characters. For example, the code 123456789012 gives the formatted
                    // offline title for 12345678 plus the stroked suffix 9012. With no order or
                    // code, the body equals the name; with a code of four characters or fewer, the
                    // body is blank. In both cases the raw name is shown unsplit.
                    val titleSplit = if (cachedTitle.contains("№")) {
                        val numberWithoutCollectionCode =
                            operation.order?.code?.dropLast(4) ?: cachedTitle
                        val collectionCode = operation.order?.code?.takeLast(4)
                        if (numberWithoutCollectionCode == cachedTitle || numberWithoutCollectionCode.isBlank()) {
                            cachedTitle to null
                        } else {
                            String.format(
                                resManager.getString(R.string.order_number_offline_title),
                                numberWithoutCollectionCode
                            ) to collectionCode
                        }
                    } else cachedTitle to null
                    // A blank title adds no title row; when present, the suffix is drawn as the
                    // stroked part of the same row.
                    titleSplit.let { (title, titleSuffix) ->
                        if (title.isNotBlank()) add(
                            CabinetTitleStrokedItem.State(
                                id = "operation_title",
                                padding = DpRectPresets.presetRect009,
                                title = CabinetTitleStrokedItem.Text(
                                    text = title,
                                    styleRes = R.style.Bold_160B_BaseDark
                                ),
                                titleStroked = titleSuffix?.let {
                                    CabinetTitleStrokedItem.Text(
                                        text = it,
                                        styleRes = R.style.Bold_160B_BaseDark
                                    )
                                },
                            )
                        )
                    }
                    // Operation-level bonus rows are built only when there are no promotions;
                    // otherwise each promotion supplies its own rows below.
                    if (operation.raw.promotions.isEmpty()) {
                        val inactiveTitleRaw = operation.raw.bonus?.inactive

                        val activeTitleRaw = operation.raw.bonus?.active
                        // A missing or zero active amount adds no row, and so does a null from
                        // formatSignedBonus. The active row always comes before the inactive one.
                        if (activeTitleRaw != null && activeTitleRaw != 0.0) {
                            loyaltyCardMapper.formatSignedBonus(activeTitleRaw)
                                ?.let { bonusTitle ->
                                    add(
                                        TitleItem.State(
                                            id = "operation_bonuses",
                                            title = bonusTitle,
                                            backgroundColor = ColorValue.Res(loyaltyCardMapper.operationColor(operation, false)),
                                            dmPadding = DpRectPresets.presetRect008,
                                            titleStyle = R.style.Bold_160B_BaseDark,
                                        )
                                    )
                                }
                        }
                        // The inactive row uses a fixed light background. It is followed by the
                        // operation's inactive-bonus notification whenever the mapper builds one.
                        if (inactiveTitleRaw != null && inactiveTitleRaw != 0.0) {
                            loyaltyCardMapper.formatSignedBonus(inactiveTitleRaw)
                                ?.let { bonusTitle ->
                                    add(
                                        TitleItem.State(
                                            id = "operation_bonuses",
                                            title = bonusTitle,
                                            backgroundColor = ColorValue.Res(R.color.base_light1),
                                            dmPadding = DpRectPresets.presetRect008,
                                            titleStyle = R.style.Bold_160B_BaseDark,
                                        )
                                    )
                                }
                            loyaltyCardMapper.inactiveBonusNotification(operation)?.let {
                                add(it)
                            }
                        }
                    }

                    // Promotions are handled in list order. Each can add an active row, its
                    // expiration notice and link items, then an inactive row; the shared inactive
                    // notification is added at most once across all promotions.
                    operation.raw.promotions.let {
                        // Set only after the notification is actually added, so a null from the
                        // mapper lets a later promotion try again.
                        var inactiveNotificationAdded = false
                        it.forEachIndexed { index, operationPromotion ->
                            operationPromotion.bonus?.active?.let { activeTitle ->
                                if (activeTitle != 0.0) {
                                    // The plus prefix is applied only above zero. The sign also
                                    // picks the background: nice_normal above zero, focus_normal
                                    // below zero. Zero never reaches here.
                                    val promoAmountTitle =
                                        (if (activeTitle > 0.0) resManager.getString(R.string.plus_prefix) else "%s")
                                            .format(PriceFormatter.formatDoublePrice(operationPromotion.bonus?.active))
                                    operationPromotion.bonus?.apply {
                                        add(
                                            TitleItem.State(
                                                id = "promotion_bonuses_${operationPromotion.id}",
                                                title = promoAmountTitle,
                                                dmMargins = when (index) {
                                                    // The first promotion row gets presetRect109 margins
                                                    // and every later one gets presetRect110.
                                                    0 -> DpRectPresets.presetRect109
                                                    else -> DpRectPresets.presetRect110
                                                },
                                                backgroundColor = ColorValue.Res(if (active > 0.0) {
                                                    R.color.nice_normal
                                                } else {
                                                    R.color.focus_normal
                                                }),
                                                dmPadding = DpRectPresets.presetRect008,
                                                titleStyle = R.style.Bold_160B_BaseDark,
                                            )
                                        )
                                    }
                                    // The expiration notice needs a date string that parses; a
                                    // missing or unparsable date adds nothing.
                                    operationPromotion.expirationDate?.let {
                                        val activeExpiration = DateUtils2.parseIsoDateTime(it)
                                        activeExpiration?.let {
                                            // The date is formatted as day plus month name, and
                                            // setBoldSpans bolds that same text inside the full
                                            // message. If it is not found there, the title falls
                                            // back to an empty string.
                                            val bold = loyaltyCardMapper.dateFormatter.format(
                                                "d MMMM", it
                                            )
                                            add(
                                                NotificationItem.State(
                                                    id = "promotion_expiration_${operationPromotion.id}",
                                                    size = NotificationItem.Size.Medium,
                                                    title = TextValueState(
                                                        setBoldSpans(
                                                            resManager.getFormattedString(
                                                                R.string.bonus_operation_promo_expiration,
                                                                bold
                                                            ), originalString = bold
                                                        ) ?: "",
                                                        TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                                                    ),
                                                    fill = NotificationItem.Fill.BaseLight,
                                                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                                                    margins = DpRectPresets.presetRect142
                                                )
                                            )
                                        }
                                    }

                                    // Link items need both a URL and a name. The mapper appends
                                    // them to this list with gotoExplanationUrl as the click
                                    // target.
                                    operationPromotion.url?.let { url ->
                                        operationPromotion.name?.let { name ->
                                            loyaltyCardMapper.addPromotionItems(
                                                operationPromotion.id,
                                                resManager.getFormattedString(
                                                    R.string.loyalty_promotion_name,
                                                    name
                                                ),
                                                url,
                                                this,
                                                gotoExplanationUrl
                                            )
                                        }
                                    }
                                }

                            }
                                // Runs for every promotion, whether or not it had a nonzero active
                                // amount, so a promotion can contribute an inactive row alone.
                                operationPromotion.bonus?.apply {
                                    if(inactive != null && inactive != 0.0) {
                                        // A null from formatSignedBonus skips the row, but the
                                        // notification and link steps below still run.
                                        val inactiveTitle =
                                            loyaltyCardMapper.formatSignedBonus(operationPromotion.bonus?.inactive)

                                        inactiveTitle?.let { inactiveTitle ->
                                            add(
                                                TitleItem.State(
                                                    id = "operationBonuses_${operationPromotion.id}",
                                                    title = inactiveTitle,
                                                    dmMargins = when (index) {
                                                        0 -> DpRectPresets.presetRect109
                                                        else -> DpRectPresets.presetRect110
                                                    },
                                                    backgroundColor = ColorValue.Res(loyaltyCardMapper.operationColor(operation, true)),
                                                    dmPadding = DpRectPresets.presetRect008,
                                                    titleStyle = R.style.Bold_160B_BaseDark,
                                                )
                                            )
                                        }

                                        // Built from the whole operation, not the promotion, so it
                                        // is added only once, after the first promotion with a
                                        // nonzero inactive amount.
                                        if (!inactiveNotificationAdded) {
                                            loyaltyCardMapper.inactiveBonusNotification(operation)?.let {
                                                add(it)
                                                inactiveNotificationAdded = true
                                            }
                                        }

                                        operationPromotion.url?.let { url ->
                                            operationPromotion.name?.let { name ->
                                                loyaltyCardMapper.addPromotionItems(
                                                    operationPromotion.id,
                                                    resManager.getFormattedString(
                                                        R.string.loyalty_promotion_name,
                                                        name
                                                    ),
                                                    url,
                                                    this@list,
                                                    gotoExplanationUrl
                                                )
                                            }
                                        }
                                    }
                                }
                        }
                    }


                    // The date, shop and amount rows follow, each added only when
                    // buildPromotionNameItem returns an item. The shop and amount rows pass a null
                    // message when the store name or the amount is absent. The date is parsed as
                    // GMT and then formatted with dots.
                    CabinetBonusMapper.buildPromotionNameItem(
                        id = "operation_date",
                        promoMessage = resManager.getFormattedString(
                            R.string.operation_date_dots,
                            DateUtils2.formatDotDateTime(DateUtils2.parseGmtDateTime(operation.raw.date))
                        )
                    )?.let {
                        add(it)
                    }
                    CabinetBonusMapper.buildPromotionNameItem(
                        id = "operation_shop",
                        promoMessage = operation.raw.store?.name?.let {
                            resManager.getFormattedString(
                                R.string.shop_dots,
                                it
                            )
                        }
                    )?.let {
                        add(it)
                    }
                    CabinetBonusMapper.buildPromotionNameItem(
                        id = "price",
                        promoMessage = loyaltyCardMapper.operationAmount(operation)?.let {
                            resManager.getFormattedString(
                                R.string.price_dots,
                                it
                            )
                        }
                    )?.let {
                        add(it)
                    }

                    // Only type codes 0, 4, 9 and 22 can get the order-details button. Clicking it
                    // runs gotoOrderDetails with the order code through BonusOperationCall.
                    when (operation.raw.typeCode) {
                        0, 4, 9, 22 -> {
                            // A plain let is used here rather than ?.let, so the block runs even
                            // without a code; the button needs both an online operation and a
                            // non-null code.
                            operation.order?.code.let {
                                if (operation.raw.online && it != null) {
                                    add(
                                        SimpleCenteredButton.State(
                                            text = resManager.getString(R.string.my_order_details),
                                            background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_squeeze_ripple,
                                            textStyle = R.style.Bold_100B_Secondary,
                                            backgroundColor = R.color.base_light4,
                                            padding = DpRect(8.dp, 16.dp, 8.dp, 16.dp),
                                            clickAction = BonusOperationCall(
                                                gotoOrderDetails,
                                                it
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } ?: emptyList()

            // The list is published in a single assignment, so collectors see either the empty
            // list or the complete one, never a partial list.
            itemsState.value = itemsList

        }
    }

// Returns the text with the first case-insensitive occurrence of originalString in bold, or null if it is absent.
fun setBoldSpans(text: String, originalString: String?): CharSequence? {
    // A null originalString gives null, the same result as a miss, so the caller's empty-string
    // fallback applies.
    if (originalString == null) return null

    // Any exception thrown while building the span also yields null.
    return try {
        val spannableStringBuilder = SpannableString(text)
        // Case is ignored, so the span covers the text as written in text. For example, text
        // "Valid till 5 May" with originalString "5 may" bolds indices 11 up to 16.
        val indexOfSpanStart: Int =
            text.indexOf(
                originalString,
                startIndex = 0,
                ignoreCase = true
            )
        if (indexOfSpanStart != -1) {
            // The end index is exclusive and assumes the match has the same length as
            // originalString.
            val indexOfSpanEnd = indexOfSpanStart + originalString.length


                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOfSpanStart,
                    indexOfSpanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            spannableStringBuilder
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
