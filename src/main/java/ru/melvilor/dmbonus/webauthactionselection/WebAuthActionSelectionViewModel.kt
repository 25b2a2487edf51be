/*
 * Builds the content of the web sign-in confirmation dialog once, at construction, from navigation
 * arguments read out of a SavedStateHandle. It assembles a header with a close action, a styled
 * description holding the formatted sign-in date and optional browser name, and confirm and cancel
 * buttons. These are published as read-only StateFlows that the fragment collects. Confirm and
 * cancel both cancel the request's notification, post a WebAuthAction to the DataMediator under
 * forId and pop navigation. Close only pops and posts no result.
 */
package ru.melvilor.dmbonus.webauthactionselection

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.SavedStateHandle
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.webauthactionselection.mapper.WebAuthMapper
import ru.melvilor.dmbonus.webauthactionselection.model.WebAuthAction

/**
 * Arguments are read from stateHandle, while savedStateHandle is the one handed to the superclass.
 */
class WebAuthActionSelectionViewModel(
    private val navigator: AppNavigator,
    private val resultExchanger: DataMediator,
    private val app: Application,
    mapper: WebAuthMapper,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * A missing argument falls back to an empty string rather than failing construction.
     */
    private val forId: String = stateHandle["FOR_ID_STATE_KEY"] ?: ""
    private val requestId: String = stateHandle["REQUEST_ID"] ?: ""

    /**
     * Each flow starts as null and is filled in init before the fragment can collect it.
     */
    private val headerFlow: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerState: StateFlow<HeaderForDialogItem.State?> = headerFlow.asStateFlow()

    private val descriptionFlow: MutableStateFlow<DmTextItem.State?> = MutableStateFlow(null)
    val descriptionState: StateFlow<DmTextItem.State?> = descriptionFlow.asStateFlow()

    private val buttonsFlow: MutableStateFlow<ButtonsState?> = MutableStateFlow(null)
    val buttonsState: StateFlow<ButtonsState?> = buttonsFlow.asStateFlow()

    init {
        // A missing or unparseable date does not fail: parsing yields null, and the current time
        // is shown instead.
        val authDate: String = stateHandle["AUTH_DATE"] ?: ""
        // An empty browser value is turned into null, so the browser suffix is left out of the
        // description rather than leaving a dangling separator word.
        val authBrowser: String? =
            (stateHandle.get<String>("AUTH_BROWSER") ?: "").ifEmpty { null }

        // The whole block runs with the mapper's resource manager as receiver.
        mapper.resManager.run {
            headerFlow.value = HeaderForDialogItem.State(
                id = "web_auth_action_selection_header",
                image = HeaderForDialogItem.Image(
                    imageResId = R.drawable.ic_art_login,
                    width = ViewDimension.WrapContent,
                    height = ViewDimension.WrapContent,
                ),
                background = ColorToken.Base.light4,
                onClickClose = ::onClickClose,
            )

            // The pattern prints the day, the full month name, a literal word and a 24-hour time.
            // For example, a 14:30 sign-in on day 5 renders as "5 <month> <word> 14:30".
            val formattedDate: String = mapper.russianDateFormatter.format(
                "d MMMM '\u0432' HH:mm",
                DateUtils2.parseUtcDateTime(authDate) ?: Date()
            )

            // The description is a bold styled title, a sized spacer line and a regular styled
            // body, each styled with its own TextAppearanceSpan.
            val description: SpannedString = buildSpannedString {
                bold {
                    val title: String = getString2(ru.melvilor.dmbonus.zoo.R.string.web_auth_action_selection_title)
                    append(
                        SpannableString(title).apply {
                            // The span covers the whole title. EXCLUSIVE_EXCLUSIVE keeps text
                            // appended after it, such as the spacer and body, from inheriting this
                            // style.
                            setSpan(
                                TextAppearanceSpan(mapper.context, ru.melvilor.dmbonus.zoo.R.style.Bold_160B_BaseDark),
                                0,
                                title.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    )
                }

                appendSizedLine(16)

                // With browser "Chrome" this gives "<date> <by-word> Chrome"; with no browser it
                // is just the formatted date.
                val dateWithBrowser: String = authBrowser?.let {
                    "$formattedDate ${getString2(ru.melvilor.dmbonus.zoo.R.string.web_auth_action_selection_by)} $it"
                } ?: formattedDate

                // The date and browser string fills the format argument of the description
                // template.
                val descriptionText: String =
                    getString(ru.melvilor.dmbonus.zoo.R.string.web_auth_action_selection_description, dateWithBrowser)
                append(
                    SpannableString(descriptionText).apply {
                        setSpan(
                            TextAppearanceSpan(mapper.context, ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark),
                            0,
                            descriptionText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                )
            }
            descriptionFlow.value = DmTextItem.State(
                id = "web_auth_action_selection_description",
                spannedText = description,
                padding = DpRectPresets.presetRect014,
            )

            // The two buttons share kind, size and full width, and differ in fill, padding preset
            // and click handler.
            buttonsFlow.value = ButtonsState(
                successButtonState = ButtonItem.State(
                    id = "web_auth_action_selection_success",
                    kind = ButtonItem.Kind.MAIN,
                    size = ButtonItem.Size.Medium(),
                    text = getString2(ru.melvilor.dmbonus.zoo.R.string.web_auth_action_selection_ok),
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchParent,
                    dmPadding = DpRectPresets.presetRect007,
                    onClick = ::onClickSuccess
                ),
                cancelButtonState = ButtonItem.State(
                    id = "web_auth_action_selection_cancel",
                    kind = ButtonItem.Kind.MAIN,
                    size = ButtonItem.Size.Medium(),
                    text = getString2(ru.melvilor.dmbonus.zoo.R.string.web_auth_action_selection_cancel),
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    onClick = ::onClickCancel,
                    width = ViewDimension.MatchParent,
                    dmPadding = DpRectPresets.presetRect074,
                )
            )
        }
    }

    /**
     * Closing pops without writing to the exchanger, so whoever waits on forId receives no result.
     */
    private fun onClickClose() {
        navigator.pop()
    }

    private fun onClickSuccess(state: ButtonItem.State) {
        finishWithResult(WebAuthAction.Confirm(requestId))
    }

    private fun onClickCancel(state: ButtonItem.State) {
        finishWithResult(WebAuthAction.Decline(requestId))
    }

    /**
     * Confirm and cancel share this path, so both clear the notification and deliver a result
     * before leaving.
     */
    private fun finishWithResult(result: WebAuthAction) {
        // The notification for this request is keyed by the request id's hash
        val notificationManager = NotificationManagerCompat.from(app)
        // String.hashCode is defined by its characters alone, so the same requestId gives the same
        // id in any process.
        val notificationId = requestId.hashCode()
        // The tag is null, so only a notification posted with a null tag and this id is removed.
        notificationManager.cancel(null, notificationId)

        // The result is stored under forId before the dialog pops itself off the navigation stack.
        resultExchanger.setValueForKey(result, forId)
        navigator.pop()
    }

    /**
     * Groups both button states so they are published and bound as one value.
     */
    class ButtonsState(
        val successButtonState: ButtonItem.State,
        val cancelButtonState: ButtonItem.State,
    )
}
