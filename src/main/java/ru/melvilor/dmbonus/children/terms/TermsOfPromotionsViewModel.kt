/*
 * Builds fixed content for the promotion terms dialog and exposes it as read-only state flows.
 * buildContent reads the delegate's termsMapper and isNewAgeState, assembles a three-section
 * spanned description, a button and an icon, and writes them into the flows. It runs once in init,
 * after the delegate is registered, and again on each reload. The header state is fixed at
 * construction, and header close and button clicks are forwarded to the delegate.
 */
package ru.melvilor.dmbonus.children.terms

import androidx.core.text.buildSpannedString
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.children.terms.delegate.TermsOfPromotionsDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class TermsOfPromotionsViewModel(
    private val termsOfPromotionsDelegate: TermsOfPromotionsDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ScreenController.ScreenListener {

    override fun onSuccess() {

    }

    /**
     * Rebuilding rereads isNewAgeState, so a reload is what brings a changed value into the spend
     * terms.
     */
    override fun reload() {
        buildContent()
    }

    /**
     * No reference to the mutable flow is kept, so the header state can never change after
     * construction.
     */
    val headerState = MutableStateFlow(
        HeaderForDialogItem.State(
            id = "header_terms_of_promotions",
            onClickClose = termsOfPromotionsDelegate::onClickClose
        )
    ).asStateFlow()

    /**
     * This flow and the other nullable flows start as null, and the dialog ignores null, so their
     * views show nothing until buildContent has run.
     */
    private val _descriptionState = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionStateFlow = _descriptionState.asStateFlow()

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = _buttonState.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestState.asStateFlow()

    private val _iconId = MutableStateFlow<Int?>(null)
    val iconIdFlow = _iconId.asStateFlow()

    /**
     * The delegate is registered before the first buildContent call, which reads the delegate's
     * mapper and state.
     */
    init {
        initDelegates(termsOfPromotionsDelegate)
        buildContent()
    }

    fun buildContent() {
        val formatter = termsOfPromotionsDelegate.termsMapper
        // This takes a one-time snapshot: later changes to isNewAgeState are not reflected until
        // buildContent runs again.
        val isNewAge = termsOfPromotionsDelegate.isNewAgeState.value
        val descriptionMargin = DpRectPresets.presetRect022
        // All three sections go into one builder in order: how to get bonuses (three terms,
        // spacing 16 after header and content), how to spend them (two terms) and restrictions
        // (three terms), with spacing 8 for the last two.
        val description = buildSpannedString {
            formatter.appendTermsText(
                builder = this,
                textResId = R.string.how_to_get_bonuses,
                termIds = listOf(
                    R.string.bonuses_500_condition_1,
                    R.string.bonuses_500_condition_3,
                    R.string.bonuses_500_condition_5,
                ),
                spaceAfterHeader = 16,
                spaceAfterContent = 16,
            )
            formatter.appendTermsText(
                builder = this,
                textResId = R.string.and_how_to_spend_them,
                termIds = listOf(
                    R.string.spend_condition_3,
                    if (isNewAge) R.string.spend_condition_1_new else R.string.spend_condition_1,
                ),
                spaceAfterHeader = 8,
                spaceAfterContent = 8,
            )
            formatter.appendTermsText(
                builder = this,
                textResId = R.string.few_restrictions,
                termIds = listOf(
                    R.string.restrictions_condition_1,
                    R.string.restrictions_condition_2,
                    R.string.restrictions_condition_3,
                ),
                spaceAfterHeader = 8,
                spaceAfterContent = 8,
            )
        }
        val descriptionState = DmTextItem.State(
            appearance = R.style.Regular_100_BaseDark,
            margins = descriptionMargin,
            spannedText = description,
        )

        // The button text is resolved through the mapper's resManager at build time, and the click
        // goes to the delegate's onClickButton.
        val buttonState = ButtonItem.State(
            id = "button_terms_of_promotions",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_NONE,
            size = ButtonItem.Size.Medium(),
            text = formatter.resManager.getString(R.string.pet_terms_of_promotions_button),
            onClick = termsOfPromotionsDelegate::onClickButton,
            dmPadding = DpRectPresets.presetRect074,
            width = ViewDimension.MatchParent,
            containerBackgroundColor = ColorValue.Res(R.color.base_light4)
        )

        _buttonState.value = buttonState
        _descriptionState.value = descriptionState
        _iconId.value = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_happybirthday2
        // Each build resets the request state to Idle, so the progress and error view is cleared
        // after a reload.
        _requestState.value = RequestState.Idle
    }
}
