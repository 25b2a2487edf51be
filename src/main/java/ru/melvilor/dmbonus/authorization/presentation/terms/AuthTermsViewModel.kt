/*
 * Builds the state of the terms-of-use sheet. start reads the sheet argument from saved state,
 * then publishes a header state and a two-item list (an annotated approval message with two links,
 * and a next button) through read-only state flows. Link taps hand off to separately built
 * functions. The next button closes the sheet, tracks an analytics event and, when the argument
 * supplied both a result key and a social variant model, forwards them through the data mediator.
 * The three mappers are used only for their resource providers.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.terms.analytics.AuthTermsAnalytics
import ru.melvilor.dmbonus.authorization.presentation.terms.analytics.event.AuthTermsNextClickEvent
import ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsButtonItemMapper
import ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsHeaderItemMapper
import ru.melvilor.dmbonus.authorization.presentation.terms.mapper.AuthTermsTextItemMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.zoo.R

class AuthTermsViewModel(
    private val authTermsHeaderItemMapper: AuthTermsHeaderItemMapper,
    private val authTermsTextItemMapper: AuthTermsTextItemMapper,
    private val authTermsButtonItemMapper: AuthTermsButtonItemMapper,
    private val navigation: AppNavigator,
    internal val navExternal: ExternalNavigator,
    private val exchanger: DataMediator,
    private val savedState: SavedStateHandle,
    private val buildConfigProvider: BuildConfigProvider,
    private val analytics: AuthTermsAnalytics,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null, and items stays empty, until start runs; the view observes the read-only flows,
     * not these mutable ones.
     */
    private val mutableHeader = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val header = mutableHeader.asStateFlow()
    private val mutableItems = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val items = mutableItems.asStateFlow()

    /**
     * Both are filled from the sheet argument in start and read in onNextActionClick; they stay
     * null if start has not run or the argument is absent.
     */
    private var socialModel: AuthVariantSocialModel? = null
    private var termsSource: String? = null

    override fun start() {
        // A missing argument under this key is not an error: both fields below simply end up null.
        val args = savedState.get<AuthTermsSheetArgument>("AUTH_TERMS_SHEET_KEY")
        socialModel = args?.variantModel
        termsSource = args?.resultKey

        // Closing from the header only pops navigation, so unlike the next button it tracks no
        // event and forwards no result.
        mutableHeader.value = HeaderForDialogItem.State(
            id = "terms_header_authorization_description_view",
            title = authTermsHeaderItemMapper.resManager.getString(R.string.cabinet_terms_of_use_title),
            onClickClose = { navigation.pop() }
        )

        val textResManager = authTermsTextItemMapper.resManager
        val approvalMessage = textResManager.getCharSequence(R.string.auth_common_use_approval_message)
        val linkColor = ContextCompat.getColor(textResManager.context, R.color.secondary)
        // Each key must match an annotation key in the string resource; for example, text
        // annotated as personal_terms becomes a link that calls onTermsUseClick.
        val links = listOf(
            SpannableUtils.LinkModel("personal_terms", ::onTermsUseClick),
            SpannableUtils.LinkModel("content_terms", ::onTermsContentClick)
        )
        // Turns the annotated parts of the message into clickable links
        val spanned = SpannedString(approvalMessage)
        // Spans are read from the immutable spanned copy but written into this separate mutable
        // copy, which is the text the item shows.
        val messageText = SpannableString(spanned)
        // Looks up annotations across the whole message, from index 0 to its length.
        val annotations: Array<Annotation>? = spanned.getSpans(0, approvalMessage.length, Annotation::class.java)
        if (annotations != null) {
            for (link in links) {
                SpannableUtils.setLinkSpan(link.key, spanned, messageText, annotations, linkColor, link.onClick)
            }
        }
        val descriptionState = DmTextItem.State(
            id = "terms_next_authorization_description_view",
            appearance = R.style.Regular_100_BaseDark,
            padding = DpRectPresets.presetRect008,
            width = ViewDimension.MatchParent,
            spannedText = messageText
        )

        val nextButtonState = ButtonItem.State(
            id = "terms_next_authorization_button_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = authTermsButtonItemMapper.resManager.getString(R.string.cabinet_auth_next),
            onClick = { onNextActionClick() },
            dmPadding = DpRectPresets.presetRect022,
            width = ViewDimension.MatchParent
        )

        // The list order puts the message above the button.
        mutableItems.value = listOf<RecyclerItem>(descriptionState, nextButtonState)
    }

    private fun onTermsUseClick() {
        // Builds the function with this view model and invokes it at once, so each tap makes a new
        // instance.
        OpenPdnLinkFunction(this)()
    }

    private fun onTermsContentClick() {
        OpenUserRulesFunction(this)()
    }

    private fun onNextActionClick() {
        // The sheet is popped first, then the event is tracked, then the result is forwarded.
        navigation.pop()
        analytics.snowPlowAnalytics.trackEvent(
            AuthTermsNextClickEvent()
        )
        val resultKey = termsSource
        val model = socialModel
        // If the argument was missing or lacked either value, the tap still closes the sheet and
        // tracks the event but forwards nothing.
        if (resultKey != null && model != null) {
            SocialAuthFunction(exchanger)(resultKey, model)
        }
    }

}
