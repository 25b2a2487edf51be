/*
 * Turns a list of payment variants into radio-item states for a payment choice list, one state for
 * each online variant that is shown. PaymentVariantsMapper first filters the online variants by
 * the requested display type. It then walks them in order: card rows are built in one branch, and
 * every other kind goes through a second branch that picks icon, title, caption and enabled state
 * for that variant. Titles, captions and limit messages come from string resources or, where
 * given, from the PaymentContent blocks, and three feature flags switch icons and the SBP caption.
 * buildDescription renders a styled caption with two annotated regions, wiring one to variant
 * selection and the other to the optional link callback.
 */
package ru.melvilor.dmbonus.checkout.mapper

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basket.api.PaymentItemsFactory
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ext.colorize
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.BankType
import ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Implements PaymentItemsFactory and keeps no per-call state, so each createPaymentItems result
 * depends only on its arguments, the resources and the flag values.
 */
class PaymentVariantsMapper(
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager,
    private val bankCardUiMapper: BankCardUiMapper,
    private val paymentVariantToPaymentTypeMapper: PaymentVariantMapper
) : PaymentItemsFactory {

    /**
     * The flags are held as Lazy values and read through .value only inside the branches that need
     * them.
     */
    private val linkingCardsKzAndRbFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)
    private val sbpPrioritizationFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.SbpPrioritization)
    private val sberPayFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.SberPay)

    /**
     * Rows come out in the order of the filtered input. Each id is "variant_" plus the row's
     * position in the filtered list, not in paymentVariants, so ids shift when the filter changes.
     * selectedPaymentVariant marks the selected row, and hint is shown only under that row.
     */
    override fun createPaymentItems(
        paymentVariants: List<PaymentVariant>,
        selectedPaymentVariant: PaymentVariant?,
        onVariantClickAction: (PaymentVariant, String) -> Unit,
        onLinkClick: ((PaymentVariant) -> Unit)?,
        displayType: PaymentDisplayType,
        paymentAmount: Double?,
        hint: String?,
        clickable: Boolean,
        highlightUnavailableOptions: Boolean,
        paymentContent: PaymentContent?
    ): ArrayList<RadioItem.State> {
        // With PaymentDisplayType.All, every online kind except Undefined and Bonus passes. With
        // FilterByType, only variants whose mapped order payment type is in its list pass, and
        // GooglePay is dropped. Any other display type leaves both checks false, so the result is
        // empty.
        val hasBoundCardToDisplay = displayType == PaymentDisplayType.All
        val onlineDisplayedTypes = (displayType as? PaymentDisplayType.FilterByType)
            ?.paymentTypes ?: emptyList()

        // Only PaymentVariant.Online entries are kept, so other variants never produce a row. Each
        // is mapped to an order payment type, which only matters in the FilterByType case.
        val onlineOptions = paymentVariants
            .filterIsInstance<PaymentVariant.Online>()
            .filter { variant ->
                paymentVariantToPaymentTypeMapper.toOrderPaymentType(variant).let { type ->
                    when (variant) {
                        is PaymentVariant.Online.QuickPay,
                        is PaymentVariant.Online.Dolyame,
                        is PaymentVariant.Online.Vanta,
                        is PaymentVariant.Online.SberPay,
                        is PaymentVariant.Online.Mokka,
                        is PaymentVariant.Online.Card -> {
                            // For example, if FilterByType lists only the card type, a card
                            // variant passes, while a QuickPay variant is dropped unless its
                            // mapped type is also in the list.
                            hasBoundCardToDisplay || type in onlineDisplayedTypes
                        }
                        is PaymentVariant.Online.GooglePay -> {
                            hasBoundCardToDisplay
                        }
                        is PaymentVariant.Online.Undefined,
                        is PaymentVariant.Online.Bonus -> {
                            false
                        }
                    }
                }
            }

        // These values are computed from the filtered list, so a bound card hidden by the filter
        // does not count. hasBoundCard picks the new-card wording for unbound cards.
        // boundQuickPayOption, the first bound SBP variant or null, decides which SBP row keeps
        // the SBP caption. hasSingleOption hides radio buttons when only one row is shown.
        val hasBoundCard = onlineOptions.any { it is PaymentVariant.Online.Card.Bound }
        val boundQuickPayOption = onlineOptions.filterIsInstance<PaymentVariant.Online.QuickPay.Bound>().firstOrNull()
        val hasSingleOption = onlineOptions.size == 1

        // The list is pre-sized to the filtered count, and hasDivider is false only for the last
        // row.
        return onlineOptions.mapIndexedTo(ArrayList<RadioItem.State>(onlineOptions.size)) { index, onlineOption ->
            val isLastItem = index == onlineOptions.lastIndex
            val isCard = onlineOption is PaymentVariant.Online.Card

            if (isCard) {
                // The explicit cast is required because isCard is a separate local, so the
                // compiler does not smart-cast onlineOption.
                val cardPaymentVariant = onlineOption as PaymentVariant.Online.Card
                val id = "variant_$index"
                // Unbound cards keep this default icon; bound cards replace it below.
                var icon: ImageValue = ImageValue.Res(R.drawable.ic_pay_card_ab)
                val payData: String = when (cardPaymentVariant) {
                    is PaymentVariant.Online.Card.Bound -> {
                        val card = cardPaymentVariant.card
                        val bankType = card.bankType
                        val name = resManager.getString(bankCardUiMapper.getNameRes(bankType))
                        val number = bankCardUiMapper.getContractedCardNumber(card)
                        // For bound cards of bank types without their own icon, the fallback icon
                        // depends on the LinkingCardsKzAndRb flag.
                        val defaultIcon = if (linkingCardsKzAndRbFlag.value) R.drawable.ic_pay_card else R.drawable.ic_pay_card_ab
                        icon = ImageValue.Res(
                            when (bankType) {
                                BankType.MIR -> R.drawable.ic_pay_mir
                                BankType.VISA -> R.drawable.ic_pay_visa
                                BankType.MASTERCARD -> R.drawable.ic_pay_mastercard
                                BankType.MAESTRO -> R.drawable.ic_pay_maestro
                                // SBER cards get the SberPay icon only while the SberPay flag is
                                // on.
                                BankType.SBER -> if (sberPayFlag.value) R.drawable.ic_pay_sberpay else defaultIcon
                                else -> defaultIcon
                            }
                        )
                        // The title combines the bank name resolved from the card's bank type with
                        // the shortened card number from BankCardUiMapper.
                        resManager.getFormattedString(
                            ru.melvilor.dmbonus.zoo.R.string.choose_online_payment_card_mask_with_type,
                            name,
                            number
                        )
                    }
                    else -> when {
                        // An unbound card is titled as a plain bank card when no bound card row is
                        // shown, and as a new card when at least one bound card row is also
                        // present.
                        !hasBoundCard -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.choose_online_payment_bank_card)
                        hasBoundCard -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.choose_online_payment_new_card)
                        else -> {
                            icon = ImageValue.Res(R.drawable.ic_pay_card)
                            ""
                        }
                    }
                }

                // Selection uses equals, so a row is marked only when the caller passes a variant
                // equal to one in the list.
                val isSelected = selectedPaymentVariant == cardPaymentVariant

                // Card rows are always enabled and clickable. The hint appears as the description
                // only on the selected card, and the radio button is hidden when this is the only
                // row unless highlightUnavailableOptions is set.
                RadioItem.State(
                    id = id,
                    title = TextValueState(payData),
                    kind = RadioItem.Kind.Payment(
                        leadingIcon = icon,
                        description = if (isSelected && hint != null) TextValueState(hint) else null,
                        hasRadio = highlightUnavailableOptions || !hasSingleOption
                    ),
                    isEnabled = true,
                    onClick = { onVariantClickAction(cardPaymentVariant, id) },
                    isSelected = isSelected,
                    hasDivider = !isLastItem,
                )
            } else {
                val onlineVariant = onlineOption
                val id = "variant_$index"
                val hasBoundQuickPay = boundQuickPayOption != null
                val boundQuickPayMemberId = boundQuickPayOption?.memberId

                // The branches below change subtitle and enabled; enabled becomes false only for
                // Dolyame, Vanta and Mokka variants that report themselves unavailable.
                var subtitle: CharSequence? = null
                var enabled = true

                // With the SbpPrioritization flag on, the coloured SBP description is the starting
                // caption for every non-card row, and each branch decides whether to keep it.
                // Dolyame, Vanta and Mokka overwrite it, and SberPay and GooglePay clear it. It
                // therefore survives only on an SBP row: the new-SBP row when no bound SBP exists,
                // otherwise the bound row matching the first bound one.
                if (sbpPrioritizationFlag.value) subtitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_sbp_description).colorize(
                    ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.nice_normal)
                )

                // Declared without a value; Kotlin requires every branch of the when to assign it
                // before it is used.
                val paymentIcon: ImageValue

                val isSelectedVariant = selectedPaymentVariant == onlineVariant
                val title = when (onlineVariant) {
                    is PaymentVariant.Online.QuickPay.New -> {
                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_sbp)
                        when {
                            // When a bound SBP option exists, the new-SBP row is titled as a new
                            // bank and drops the caption, so the caption stays on the bound row.
                            hasBoundQuickPay -> {
                                subtitle = null
                                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_new_bank_sbp)
                            }
                            else -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_spb_short)
                        }
                    }

                    is PaymentVariant.Online.QuickPay.Bound -> {
                        // Bound SBP uses the bank's remote icon when its URL is non-empty,
                        // otherwise the generic SBP icon.
                        paymentIcon = if (onlineVariant.bankIcon.isNotEmpty()) {
                            ImageValue.Url(onlineVariant.bankIcon)
                        } else {
                            ImageValue.Res(R.drawable.ic_pay_sbp)
                        }
                        // For example, with two bound SBP rows with different member ids,
                        // boundQuickPayOption is the first, so only that row keeps the caption and
                        // the second has it cleared.
                        if (boundQuickPayMemberId == null || boundQuickPayMemberId != onlineVariant.memberId) {
                            subtitle = null
                        }
                        resManager.getFormattedString(
                            ru.melvilor.dmbonus.zoo.R.string.payment_type_bound_spb,
                            onlineVariant.senderBank
                        )
                    }

                    is PaymentVariant.Online.Dolyame -> {
                        // Dolyame content may be null. In that case the available title falls back
                        // to the resource string, and the unavailable title becomes empty.
                        val dolyameContent = paymentContent?.dolyame
                        val availability = onlineVariant.isAvailable
                        // An unavailable Dolyame row is disabled and gets no click action further
                        // down.
                        enabled = availability
                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_dolyame)
                        val title = if (availability) {
                            val defaultTitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_dolyame)
                            dolyameContent?.paymentTypesList?.firstOrNull()?.title ?: defaultTitle
                        } else {
                            dolyameContent?.unavailabilityInfo?.title.orEmpty()
                        }

                        // The lower-limit reason is checked first, so if both limit flags are set
                        // only the below-minimum text appears. Either reason may be null when the
                        // content lacks it.
                        val hintText = when {
                            onlineVariant.isExceedLowerLimit -> dolyameContent?.unavailabilityInfo?.reasons?.belowMinSum
                            onlineVariant.isExceedUpperLimit -> dolyameContent?.unavailabilityInfo?.reasons?.aboveMaxSum
                            else -> null
                        }
                        // A limit reason takes priority and is shown in the base colour, even on
                        // an unavailable row. Without one, unavailable rows get no caption, and
                        // available rows get a caption from buildDescription using the first
                        // tariff's description.
                        subtitle = when {
                            hintText != null -> {
                                hintText.colorize(
                                    ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.base_normal)
                                )
                            }
                            !availability -> {
                                null
                            }
                            else -> {
                                val defaultDesc = ""
                                val desc = dolyameContent?.paymentTypesList?.firstOrNull()?.description ?: defaultDesc
                                buildDescription(
                                    id = id,
                                    description = desc,
                                    onVariantSelected = onVariantClickAction,
                                    variant = onlineVariant,
                                    isClickable = clickable,
                                    onLinkClick = onLinkClick
                                )
                            }
                        }
                        title
                    }

                    is PaymentVariant.Online.Vanta -> {
                        // Vanta follows the same availability and limit-reason order as Dolyame,
                        // reading from the vanta content block.
                        val availability = onlineVariant.isAvailable
                        enabled = availability
                        val defaultTitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_vanta)
                        val title = if (availability) {
                            paymentContent?.vanta?.paymentTypesList?.firstOrNull()?.title ?: defaultTitle
                        } else {
                            paymentContent?.vanta?.unavailabilityInfo?.title ?: ""
                        }
                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_vanta)

                        val hintText = when {
                            onlineVariant.isExceedLowerLimit -> paymentContent?.vanta?.unavailabilityInfo?.reasons?.belowMinSum
                            onlineVariant.isExceedUpperLimit -> paymentContent?.vanta?.unavailabilityInfo?.reasons?.aboveMaxSum
                            else -> null
                        }
                        subtitle = when {
                            hintText != null -> {
                                hintText.colorize(
                                    ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.base_normal)
                                )
                            }
                            !availability -> {
                                null
                            }
                            else -> {
                                val defaultDesc = ""
                                val desc = defaultDesc
                                buildDescription(
                                    id = id,
                                    description = desc,
                                    onVariantSelected = onVariantClickAction,
                                    variant = onlineVariant,
                                    isClickable = clickable,
                                    onLinkClick = onLinkClick
                                )
                            }
                        }
                        title
                    }

                    is PaymentVariant.Online.SberPay -> {
                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_sberpay)
                        subtitle = null

                        resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_sber_pay_short)
                    }

                    is PaymentVariant.Online.GooglePay -> {
                        paymentIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_payment_type_google_pay)
                        subtitle = null

                        resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_google_pay)
                    }

                    is PaymentVariant.Online.Mokka -> {
                        // Mokka reads the mokkaV2 content block. Unlike Dolyame and Vanta, it
                        // falls back to local resources for every title and limit message.
                        val mokkaContent = paymentContent?.mokkaV2
                        val availability = onlineVariant.isAvailable
                        enabled = availability
                        val defaultTitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka)
                        val title = if (availability) {
                            // The available title comes from the tariff whose name matches the
                            // variant's toPaymentTariff result, not simply the first one.
                            val selectedTariffName = onlineVariant.toPaymentTariff()
                            mokkaContent?.paymentTypesList
                                ?.firstOrNull { it.name == selectedTariffName }
                                ?.title
                                ?: defaultTitle
                        } else {
                            mokkaContent?.unavailabilityInfo?.title
                                ?: resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_unavailable)
                        }

                        // When this row is selected and a hint is given, the default description
                        // is suppressed, so the hint shown as the row description is not doubled.
                        val isSelectedWithHint = selectedPaymentVariant == onlineVariant && hint != null

                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_mokka)

                        val hintText = when {
                            // The lower, upper and personal limits are checked in that order, and
                            // the first that is true supplies the text. Content text wins;
                            // otherwise the resource is formatted with the min or max value as a
                            // currency amount.
                            onlineVariant.isExceedLowerLimit -> {
                                mokkaContent?.unavailabilityInfo?.reasons?.belowMinSum
                                    ?: resManager.getFormattedString(
                                        ru.melvilor.dmbonus.zoo.R.string.payment_type_min_limit,
                                        PriceFormatter.formatDoubleWithCurrency(onlineVariant.minValue)
                                    )
                            }
                            onlineVariant.isExceedUpperLimit -> {
                                mokkaContent?.unavailabilityInfo?.reasons?.aboveMaxSum
                                    ?: resManager.getFormattedString(
                                        ru.melvilor.dmbonus.zoo.R.string.payment_type_max_limit,
                                        PriceFormatter.formatDoubleWithCurrency(onlineVariant.maxValue)
                                    )
                            }
                            // For the personal limit, a non-empty content message has its template
                            // filled with the threshold formatted as a decimal, with a null
                            // threshold counted as zero. Otherwise the resource message is
                            // formatted with the threshold as currency.
                            onlineVariant.isExceedPersonalLimit -> {
                                val customMessage = mokkaContent?.unavailabilityInfo?.reasons?.limitExceed
                                if (!customMessage.isNullOrEmpty()) {
                                    PaymentContent.processTemplate(
                                        customMessage,
                                        PriceFormatter.formatPriceDecimal(BigDecimal.valueOf(onlineVariant.threshold.orZero()))
                                    )
                                } else {
                                    resManager.getFormattedString(
                                        ru.melvilor.dmbonus.zoo.R.string.payment_type_available_personal_limit,
                                        PriceFormatter.formatDoubleWithCurrency(onlineVariant.threshold)
                                    )
                                }
                            }
                            else -> null
                        }
                        // Caption order: limit text first, then no caption for unavailable rows or
                        // for a selected row with a hint, and otherwise a built description.
                        subtitle = when {
                            hintText != null -> {
                                hintText.colorize(
                                    ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.base_normal)
                                )
                            }
                            !availability || isSelectedWithHint -> {
                                null
                            }
                            else -> {
                                val defaultMokkaDescription = resManager.getFormattedString(
                                    ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_description,
                                    resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_from_one_to_six_month)
                                )
                                // The base description is the content's paymentCannotBeCalculated
                                // text if present, else the default resource filled with the
                                // one-to-six-month phrase.
                                val desc = mokkaContent?.unavailabilityInfo?.reasons?.paymentCannotBeCalculated ?: defaultMokkaDescription
                                val selectedTariffName = onlineVariant.toPaymentTariff()
                                val selectedTariffDesc = mokkaContent?.paymentTypesList
                                    ?.firstOrNull { it.name == selectedTariffName }
                                    ?.description
                                // A matching tariff description takes precedence. If it contains a
                                // template value and paymentAmount is known, the amount is
                                // inserted; for example, 1500.0 goes through BigDecimal.valueOf
                                // and formatPriceDecimal. If the amount is null, the base
                                // description is used instead, and a tariff description without a
                                // template is used as is.
                                val descWithTemplate = if (selectedTariffDesc != null) {
                                    if (PaymentContent.hasTemplateValue(selectedTariffDesc)) {
                                        paymentAmount?.let { amount ->
                                            PaymentContent.processTemplate(
                                                selectedTariffDesc,
                                                PriceFormatter.formatPriceDecimal(BigDecimal.valueOf(amount))
                                            )
                                        } ?: desc
                                    } else {
                                        selectedTariffDesc
                                    }
                                } else desc

                                buildDescription(
                                    id = id,
                                    description = descWithTemplate,
                                    onVariantSelected = onVariantClickAction,
                                    variant = onlineVariant,
                                    isClickable = clickable,
                                    onLinkClick = onLinkClick
                                )
                            }
                        }
                        title
                    }

                    //Все остальное привести к банковской карте (Например, не связанная карта)
                    is PaymentVariant.Online.Bonus,
                    is PaymentVariant.Online.Undefined,
                    is PaymentVariant.Online.Card -> {
                        subtitle = null
                        paymentIcon = ImageValue.Res(R.drawable.ic_pay_card)
                        resManager.getString(ru.melvilor.dmbonus.zoo.R.string.payment_type_other_card_hint)
                    }
                }

                // Applied after all branches: the selected row with a hint drops its caption,
                // because the hint appears as its description.
                if (hint != null && isSelectedVariant) subtitle = null

                // The radio button shows only on enabled rows, and only when there are several
                // rows or highlightUnavailableOptions is set. For example, a single enabled Mokka
                // row with highlighting off shows no radio.
                val paymentEnabled = enabled && (highlightUnavailableOptions || !hasSingleOption)

                RadioItem.State(
                    id = id,
                    title = TextValueState(title),
                    caption = subtitle?.let { TextValueState(it) },
                    kind = RadioItem.Kind.Payment(
                        leadingIcon = paymentIcon,
                        description = if (isSelectedVariant) hint?.let { TextValueState(it) } else null,
                        hasRadio = paymentEnabled
                    ),
                    onClick = if (enabled) {
                        { onVariantClickAction(onlineVariant, id) }
                    } else {
                        // Disabled rows have no click action at all, so tapping cannot select
                        // them.
                        null
                    },
                    isEnabled = enabled,
                    isSelected = isSelectedVariant,
                    hasDivider = !isLastItem
                )
            }
        }
    }

    /**
     * Picks one of three string resources depending on whether description is empty and whether
     * the caption is clickable, applies description to it, and attaches clickable spans to its
     * annotated regions. It returns null only when description is empty and the caption is not
     * clickable.
     */
    fun buildDescription(
        id: String,
        description: String,
        variant: PaymentVariant.Online,
        onVariantSelected: (PaymentVariant, String) -> Unit,
        onLinkClick: ((PaymentVariant) -> Unit)?,
        isClickable: Boolean
    ): SpannableString? {
        return when {
            description.isEmpty() && isClickable -> resManager.getCharSequence(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_description_clickable_without_text)
            // This return leaves buildDescription directly, skipping the span setup in let.
            description.isEmpty() && !isClickable -> return null
            isClickable -> resManager.getCharSequence(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_description_clickable)
            else -> resManager.getCharSequence(ru.melvilor.dmbonus.zoo.R.string.payment_type_mokka_description_not_clickable)
        }.let { mainText ->
            val context = resManager.context
            val spanned = SpannableStringBuilder(mainText)
            // SpannableUtils.replaceArgs is applied to the builder with description before the
            // annotations are read, so the later lookup sees the text after that call.
            SpannableUtils.replaceArgs(spanned, description)
            // An immutable snapshot is used to look up Annotation spans. textWithSpans is a
            // separate copy that receives the link spans and is the value returned.
            val spannedString = SpannedString.valueOf(spanned)
            val annotations = spannedString.getSpans(0, spanned.length, Annotation::class.java)
            val textWithSpans = SpannableString(spanned)
            val mainColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base_dark)
            // The region annotated main_text is passed to setLinkSpan with the base_dark colour
            // and a click that calls onVariantSelected with this variant and id, the same call the
            // row's own onClick makes.
            SpannableUtils.setLinkSpan(
                key = "main_text",
                spannedString = spannedString,
                spannableString = textWithSpans,
                annotations = annotations,
                color = mainColor,
                click = { onVariantSelected(variant, id) }
            )
            val linkColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary)
            // The region annotated clickable_text gets the primary colour and a click that calls
            // onLinkClick with the variant; when onLinkClick is null, that click does nothing.
            SpannableUtils.setLinkSpan(
                key = "clickable_text",
                spannedString = spannedString,
                spannableString = textWithSpans,
                annotations = annotations,
                color = linkColor,
                click = { onLinkClick?.invoke(variant) }
            )
            textWithSpans
        }
    }
}
