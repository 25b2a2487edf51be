/*
 * Sheet-style dialog that asks the user to confirm or decline a web auth request. onCreate reads
 * the target id, request id, auth date and optional browser from the arguments. onCreateView then
 * fills the subtitle, wires both buttons and hides the base sheet's title bar, close button and
 * bottom container. Either button cancels the hint keyed by the request id's hash, sends the
 * chosen action through the exchanger to the target id, and dismisses the sheet.
 */
package ru.melvilor.dmbonus.presentation.webauthconfirmation

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.exchanger.Exchanger
import javax.inject.Inject
import notification.SmartHintInteractor
import ru.melvilor.dmbonus.mapper.promo.RussianDateFormatter
import ru.melvilor.dmbonus.presentation.webauthconfirmation.models.ChosenWebAuthAction
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import utils.DateParser
import ru.melvilor.dmbonus.ext.setOnClick

@AndroidEntryPoint
class WebAuthActionSelectionFragment : Hilt_WebAuthActionSelectionFragment() {

    @Inject lateinit var app: Application
    @Inject lateinit var exchanger: Exchanger

    /**
     * Target id for exchanger.sendAction; it is an empty string when the argument is absent, as
     * are requestId and authDate.
     */
    private lateinit var forId: String
    private lateinit var requestId: String
    private lateinit var authDate: String
    private var browser: String? = null

    override fun getScreenName() = Analytics.ScreenName.WebAuthActionSelection

    override fun isFullHeight() = false

    override fun isExpanded() = true

    override fun getLayoutId() = R.layout.web_auth_action_selection_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forId = requireArguments().getString("FOR_ID_STATE_KEY", "")
        requestId = requireArguments().getString("REQUEST_ID", "")
        authDate = requireArguments().getString("AUTH_DATE", "")
        // Browser stays null when the argument is absent, which selects the subtitle variant
        // without a browser name.
        browser = arguments?.getString("AUTH_BROWSER", null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        // If the date does not parse, the subtitle is left as the layout defines it.
        DateParser.parse(authDate)?.let { date ->
            val authDate = RussianDateFormatter(app).format(date, "d MMMM 'в' HH:mm")
            view.findViewById<TextView>(R.id.web_auth_subtitle).text = if (browser == null) {
                getString(ru.melvilor.dmbonus.ui.R.string.web_auth_dialog_subtitle, authDate)
            } else {
                getString(ru.melvilor.dmbonus.ui.R.string.web_auth_dialog_subtitle_with_browser, authDate, browser)
            }
        }
        view.findViewById<BigButtItemView>(R.id.web_auth_confirm).bindState(
            BigButtItem.State(
                title = getString(ru.melvilor.dmbonus.ui.R.string.web_auth_push_confirm),
                textSize = 20f,
                click = { chooseWebAuthAction(ChosenWebAuthAction.Confirm(requestId)) }
            )
        )
        view.findViewById<View>(R.id.web_auth_decline).setOnClick{
            chooseWebAuthAction(ChosenWebAuthAction.Decline(requestId))
        }
        // The base sheet's chrome is hidden so that only this layout's text and two buttons remain
        // visible.
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        return view
    }

    private fun chooseWebAuthAction(webAuthAction: ChosenWebAuthAction) {
        // The hint is cancelled by requestId.hashCode(), so this only takes effect if the hint was
        // posted under that same id; an empty requestId hashes to 0.
        SmartHintInteractor(app).cancel(requestId.hashCode())
        exchanger.sendAction(forId, webAuthAction)
        dismiss()
    }
}
