/*
 * Drives the gift card amount picker: one row of fixed-price tags plus an "other" tag, and a text
 * field for a free amount. Loading fills denominationData and picks a default choice. Each tag
 * click or keystroke writes the choice into the shared saved sale options and rebuilds the state.
 * The view's validator later reads that saved value back and checks it against the floating min
 * and max. computeState only has real content after loading succeeds; before that, the block shows
 * loading or error shimmer lists.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.FixValueModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.FloatingValue
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.Denomination
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.LoadSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.ShimmerListMapper
import ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DenominationBlock(
    private val getDenominationsInfoUseCase: LoadSaleOptionsUseCase,
    private val mapper: ShimmerListMapper,
    private val resManager: ResourceProvider,
    private val getSavedSaleOptionsUseCase: GetSavedSaleOptionsUseCase,
    private val putSavedSaleOptionsUseCase: SaveSaleOptionsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * Any failure, including a load error or missing data in computeState, is shown as a shimmer
     * list, not as a message.
     */
    override fun mapError(e: Throwable): List<RecyclerItem> =
        mapper.buildShimmerList("error_block_item_id")

    override fun createEmptyState(): List<RecyclerItem> =
        mapper.buildShimmerList("loading_block_item_id")

    override fun computeState(): List<RecyclerItem> {
        // Copied into a local so the smart cast holds; while data is null, the method falls
        // through to the error list below.
        val nonNullData = denominationData
        if (nonNullData != null) {
            val fixedValues = nonNullData.fixedValues
            val floatingValue = nonNullData.floatingValue
            // The selection comes from the saved options, not from block fields, so any change
            // saved elsewhere shows up on the next refresh.
            val selectedValue = getSavedOptions().giftCard.denomination.value
            val isFloatingPrice = getSavedOptions().giftCard.denomination.isFloatingPrice
            val denominationText = denominationText
            val errorMessage = errorMessage
            val resources = mapper.resManager

            val items = mutableListOf<RecyclerItem>()
            val values = fixedValues.map { it.value }
            items.add(
                DmTextItem.State(
                    "denominations_block_title_id",
                    resources.getString(R.string.gift_certificates_denominations_title),
                    appearance = R.style.Bold_135B_BaseDark,
                    padding = DpRectPresets.titlePadding
                )
            )
            val tags = buildList {
                // Each tag's id and selection key is the value as a string. For fixed values 500
                // and 1000 and a saved non-floating "1000", only the 1000 tag is selected.
                // Clicking "other" passes the current typed text, so typed input comes back when
                // switching back.
                values.forEach { value ->
                    add(
                        TagItem.State(
                            value.toString(),
                            TextValueState(PriceFormatter.formatIntegerWithCurrency(value)),
                            fill = TagItem.Fill.ADDITIONAL,
                            size = TagItem.Size.Small,
                            isSelected = !isFloatingPrice && selectedValue == value.toString(),
                            onClick = { onDenominationClick(value.toString(), false) }
                        )
                    )
                }
                // "Other amount" tag that switches to the free-form input
                add(
                    TagItem.State(
                        "other_tag_id",
                        TextValueState(
                            resources.getString(R.string.gift_certificates_edit_text_other_tag_title),
                            maxLines = 1
                        ),
                        fill = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Small,
                        isSelected = isFloatingPrice,
                        maxWidth = ViewDimension.WrapContent,
                        onClick = { onDenominationClick(denominationText, true) }
                    )
                )
            }
            // The label names the allowed range using the floating min and max from the loaded
            // data.
            val label = resources.getFormattedString(
                R.string.gift_certificates_edit_text_label,
                PriceFormatter.formatIntegerWithCurrency(floatingValue.min),
                PriceFormatter.formatIntegerWithCurrency(floatingValue.max)
            )
            // Input is limited to six symbols. The error state follows errorMessage, which only
            // validateEnteredValue sets.
            val textField = TextFieldItem.State(
                "text_field_denomination",
                denominationText,
                onValueChanged = ::onDenominationChanged,
                onFocusChange = ::onFocusChange,
                errorText = errorMessage,
                maxSymbols = 6,
                label = label,
                inputType = 2,
                ime = 6,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                paddings = DpRectPresets.textFieldPadding,
                widgetState = if (errorMessage != null) WidgetState.ERROR else WidgetState.ENABLED
            )
            // The tags and the field are grouped into one selector item, and isFloatingPrice tells
            // it which part is active.
            items.add(DenominationSelectorItem.State("denominations_id", tags, textField, isFloatingPrice))

            // A null container is treated like missing data and falls through to the error list.
            val result = mapper.helperMapper.createContainer("denomination_block_item_id", items)
            if (result != null) {
                return result
            }
        }
        return mapError(NoSuchElementException())
    }

    /**
     * Reads the saved sale options from the repository behind the use case on every call, so
     * values are never cached in this block.
     */
    private fun getSavedOptions(): SaleOptionsData {
        return getSavedSaleOptionsUseCase.repository.data
    }

    /**
     * Copies the saved options and replaces only the gift card denomination, so all other saved
     * fields are kept.
     */
    private fun saveDenomination(value: String, isFloatingPrice: Boolean){
        val options = getSavedOptions()
        putSavedSaleOptionsUseCase.save(options.copy(
            giftCard = options.giftCard.copy(
                denomination = Denomination(
                    value = value,
                    isFloatingPrice = isFloatingPrice
                )
            )
        ))
    }

    /**
     * Stays null until a load returns at least one fixed value.
     */
    private var denominationData: DenominationData? = null
    /**
     * Set by validation and shown in the text field until the next validation.
     */
    private var errorMessage: String? = null

    /**
     * Text shown in the field. It is cleared by a fixed-tag click and seeded from the default or
     * the saved floating value after loading.
     */
    private var denominationText: String = ""
    /**
     * Hands the view the function it calls to check the saved amount.
     */
    override fun onStart() {
        view?.setValidator(::validateEnteredValue)
    }

    /**
     * Pushes the current state first, then loads the sale options in a coroutine.
     */
    override fun onStop() {
        update()
        // Errors from the use case are reported with the caller and wrapped in a Result, so both
        // outcomes are handled below.
        launch {
            val result = try {
                Result.success(getDenominationsInfoUseCase.execute())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.onFailure {
                handleError(it)
            }.onSuccess {
                val fixedValues = it.fixedValues
                // An empty fixed list is treated as an error, because the tag row would then offer
                // only "other".
                if (fixedValues.isNotEmpty()) {
                    val floatingValue = it.floating
                    denominationData = DenominationData(
                        fixedValues = fixedValues,
                        floatingValue = floatingValue
                    )

                    // A floating default of 0 leaves the field empty. A default of 3000 fills it
                    // with "3000".
                    var defaultText = ""
                    if (floatingValue.defaultValue != 0) {
                        defaultText = floatingValue.defaultValue.toString()
                    }

                    // Nothing is saved yet, so the first active fixed value is saved as the
                    // choice, or an empty value if none is active. Example: 500 inactive and 1000
                    // active saves "1000", while the field still shows the floating default.
                    if (getSavedOptions().giftCard.denomination.value.isEmpty()){
                        val activeValue = fixedValues.firstOrNull { it.active }

                        saveDenomination(activeValue?.value?.toString().orEmpty(), false)

                    } else if (getSavedOptions().giftCard.denomination.isFloatingPrice) {
                        // A saved free amount takes priority over the default, so the earlier
                        // input is restored.
                        defaultText = getSavedOptions().giftCard.denomination.value
                    }


                    // The field text must be set before refreshState, because computeState reads
                    // it.
                    denominationText = defaultText
                    refreshState()

                } else {
                    handleError(NoSuchElementException())
                }
            }
        }
    }

    //region ======== Callback for state ========

    private fun onDenominationClick(value: String, isFloatingPrice: Boolean) {
        // Choosing a fixed tag clears the typed text. Choosing "other" keeps it.
        saveDenomination(value, isFloatingPrice)
        if (!isFloatingPrice) {
            denominationText = ""
        }
        refreshState()
    }

    /**
     * Each keystroke saves the raw text as a floating amount and rebuilds the state. errorMessage
     * is not recomputed here, so it keeps its old value until the next validation.
     */
    private fun onDenominationChanged(isUserInput: Boolean, id: String, value: String) {
        denominationText = value
        // Typed text is always a free-form amount, whether or not it parses.
        saveDenomination(value, true)
        refreshState()
    }

    /**
     * Runs on every focus change, but writes only when no denomination has been saved.
     */
    private fun onFocusChange(isFocused: Boolean) {
        if (getSavedOptions().giftCard.denomination.value.isEmpty()){
            // Saves a non-empty placeholder and marks the floating option as chosen.
            saveDenomination("''", true)
        }
    }
    //endregion

    private fun validateEnteredValue() = getSavedOptions().giftCard.denomination.value.replace(" ", "").trim().let { text ->
        val nonNullData = denominationData
        // Before data has loaded, validation always fails without setting a message. Spaces are
        // removed first, so "1 500" is checked as "1500".
        if (nonNullData != null) {
            errorMessage = validateValue(text, nonNullData)
            // Only a failure triggers a refresh. A pass clears errorMessage, but the change shows
            // only on the next refreshState.
            if (errorMessage != null) {
                refreshState()
                return@let false
            } else {
                return@let true
            }
        } else {
            return@let false
        }
    }

    /**
     * Returns the message to show, or null when the amount is accepted.
     */
    private fun validateValue(text: String, data: DenominationData): String? {
        val amount = text.toIntOrNull()
        val isNotInt = amount == null
        // A null amount makes this false, but the isNotInt branch is checked first.
        val isBetweenMinMax = amount in (data.floatingValue.min..data.floatingValue.max)

        // The first matching case wins, so an empty text gets the empty warning and not the
        // not-int warning.
        return when {
            text.isEmpty() -> resManager.getString(R.string.gift_certificates_edit_text_empty_warning)
            // Text that is not a whole number, such as "12.5" or "abc", ends here.
            isNotInt -> resManager.getString(R.string.gift_certificates_edit_text_not_int_warning)
            // With min 500 and max 30000, "40000" gets the range label text as its error. Both
            // bounds are inclusive, so "500" passes.
            !isBetweenMinMax -> resManager.getFormattedString(
                R.string.gift_certificates_edit_text_label,
                PriceFormatter.formatIntegerWithCurrency(data.floatingValue.min),
                PriceFormatter.formatIntegerWithCurrency(data.floatingValue.max))
            else -> null
        }
    }

    /**
     * Holds the loaded fixed tags and floating range, kept together so computeState and validation
     * read one snapshot.
     */
    data class DenominationData(
        val fixedValues: List<FixValueModel>,
        val floatingValue: FloatingValue
    )

}
