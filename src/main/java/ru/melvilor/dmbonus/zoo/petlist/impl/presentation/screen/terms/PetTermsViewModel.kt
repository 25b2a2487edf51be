/*
 * Builds the state for a modal that shows pet promotion terms: a header with a close cross, a
 * formatted terms text, a button, and a request state for progress and error. On creation the
 * header is set once and fetchData runs. fetchData clears the text and button, marks progress and
 * loads the terms on the IO dispatcher. On success it builds a bulleted SpannedString from string
 * resources and the loaded amount, percent and days; on failure it publishes an error whose retry
 * calls fetchData again. The screen observes the exposed StateFlows.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.terms.TermsLoader
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.span.marker.CircleBulletSpan
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListSpanFormatter

/**
 * Loader failures go to the ErrorReporter. The terms text reads its strings and context through
 * mapper.resManager, not the resManager parameter.
 */
internal class PetTermsViewModel(
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getTermsPetProfileUseCase: TermsLoader,
    val nav: AppNavigator,
    val navWebView: WebViewOpener,
    private val mapper: PetListSpanFormatter,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Set only once, in init, so it stays unchanged across reloads.
     */
    val headerStateFlow = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerState = headerStateFlow.asStateFlow()

    /**
     * Null until a successful load fills it, and reset to null at the start of each fetchData.
     */
    private val termsTextState = MutableStateFlow<DmTextItem.State?>(null)
    val termsTextFlow = termsTextState.asStateFlow()

    /**
     * Follows the same lifecycle as termsTextState, so the button only appears together with
     * loaded terms.
     */
    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Moves from Progress to either Idle after a success or Error after a failure. It starts at
     * Idle only until init calls fetchData.
     */
    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    init {
        // The header is set before fetchData runs, so the close cross is available while the terms
        // are still loading.
        headerStateFlow.value = ModalHeaderItem.State(
            id = "header_terms_of_promotions",
            hasCross = true,
            onClickClose = nav::pop
        )

        fetchData()
    }

    /**
     * Also serves as the retry action. Clearing the text and button first means a retry from the
     * error state shows only progress, never stale content.
     */
    fun fetchData() {
        termsTextState.value = null
        buttonState.value = null
        requestState.value = RequestState.Progress()

        viewModelScope.launch {
            // Any failure from the loader other than cancellation is reported and turned into a
            // failed Result, so the coroutine finishes and the error state below is set.
            val terms = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        getTermsPetProfileUseCase.loadTerms()
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the coroutine without being
                // reported or shown as an error.
                throw e
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            // Only this block runs after withContext returns, back on viewModelScope's dispatcher,
            // so the span building and state updates stay off the IO dispatcher.
            terms.onSuccess { termsData ->
                val resources = mapper.resManager
                val context = resources.context

                // Terms text: bonus section, spending section and restrictions section, each with bulleted items
                val builder = SpannableStringBuilder()
                mapper.appendBold(
                    builder,
                    resources.getString(R.string.pet_terms_of_promotions_bonus_title, termsData.amount)
                )
                // Sections are separated by 16-unit lines and items within a section by 8-unit
                // lines.
                builder.appendSizedLine(16)
                // requireNoNulls turns the array into non-null elements and throws if any element
                // is null.
                resources.getStringArray(R.array.pet_terms_of_promotions_bonus_description).requireNoNulls()
                    .forEachIndexed { index, description ->
                        if (index != 0) {
                            builder.appendSizedLine(8)
                        }
                        val bulletColor = ContextCompat.getColor(context, R.color.base_dark)
                        // A fresh span is made for each item because setting one span object a
                        // second time on a Spannable moves it instead of adding another.
                        val bulletSpan = CircleBulletSpan(
                            CircleBulletSpan.BULLET_DIAMETER,
                            PetListSpanFormatter.DIVIDER_WIDTH,
                            bulletColor
                        )
                        // The length is captured before appending, so the bullet span covers
                        // exactly this item's text.
                        val start = builder.length
                        mapper.appendRegular(builder, description.replaceSpacesWithNbsp())
                        // With INCLUSIVE_EXCLUSIVE, text appended later at the span's end, such as
                        // the next spacer line, is not pulled into the bullet.
                        builder.setSpan(bulletSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                builder.appendSizedLine(16)

                // The spending parts are formatted before the section title is appended; the
                // percent and the days each fill one of the two bullets.
                val spendFirstPart = resources
                    .getString(R.string.pet_terms_of_promotions_spend_description_path_1, termsData.percent)
                    .replaceSpacesWithNbsp()
                val spendSecondPart = resources
                    .getString(R.string.pet_terms_of_promotions_spend_description_path_2, termsData.days)
                    .replaceSpacesWithNbsp()
                // Titles are appended without the space replacement that the bullet texts get.
                mapper.appendBold(builder, resources.getString(R.string.pet_terms_of_promotions_spend_title))
                builder.appendSizedLine(8)
                val spendFirstColor = ContextCompat.getColor(context, R.color.base_dark)
                val spendFirstSpan = CircleBulletSpan(
                    CircleBulletSpan.BULLET_DIAMETER,
                    PetListSpanFormatter.DIVIDER_WIDTH,
                    spendFirstColor
                )
                val spendFirstStart = builder.length
                mapper.appendRegular(builder, spendFirstPart)
                builder.setSpan(spendFirstSpan, spendFirstStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.appendSizedLine(8)
                val spendSecondColor = ContextCompat.getColor(context, R.color.base_dark)
                val spendSecondSpan = CircleBulletSpan(
                    CircleBulletSpan.BULLET_DIAMETER,
                    PetListSpanFormatter.DIVIDER_WIDTH,
                    spendSecondColor
                )
                val spendSecondStart = builder.length
                mapper.appendRegular(builder, spendSecondPart)
                builder.setSpan(spendSecondSpan, spendSecondStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Closes the spending section with the wider 16-unit gap before the restrictions
                // section.
                builder.appendSizedLine(16)

                val restrictionsText = resources
                    .getString(R.string.pet_terms_of_promotions_few_restrictions_description_path_1)
                    .replaceSpacesWithNbsp()
                mapper.appendBold(
                    builder,
                    resources.getString(R.string.pet_terms_of_promotions_few_restrictions_title)
                )
                builder.appendSizedLine(8)
                val restrictionsColor = ContextCompat.getColor(context, R.color.base_dark)
                val restrictionsSpan = CircleBulletSpan(
                    CircleBulletSpan.BULLET_DIAMETER,
                    PetListSpanFormatter.DIVIDER_WIDTH,
                    restrictionsColor
                )
                val restrictionsStart = builder.length
                mapper.appendRegular(builder, restrictionsText)
                // The restrictions section ends without a trailing spacer line, so the text ends
                // at its last bullet.
                builder.setSpan(restrictionsSpan, restrictionsStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                termsTextState.value = DmTextItem.State(
                    appearance = R.style.Regular_100_BaseDark,
                    padding = DpRectPresets.presetRect022,
                    spannedText = SpannedString(builder),
                )

                buttonState.value = ButtonItem.State(
                    id = "button_terms_of_promotions",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_NONE,
                    text = resources.getString(R.string.pet_terms_of_promotions_button),
                    size = ButtonItem.Size.Medium(),
                    dmPadding = DpRectPresets.presetRect074,
                    width = ViewDimension.MatchParent,
                    containerBackgroundColor = ColorToken.Surface.primary,
                    onClick = TermsButtonClickHandler(this@PetTermsViewModel, termsData)
                )

                // Idle is set only after the text and button are published, so the content is in
                // place when the progress state clears.
                requestState.value = RequestState.Idle
            }
            // A non-null exception means the load failed and onSuccess did nothing. The screen
            // then keeps empty content and shows an error with a retry.
            if (terms.exceptionOrNull() != null) {
                requestState.value = RequestState.Error(
                    reloadClicked = ::fetchData
                )
            }
        }
    }
}
