/*
 * Builds the UI state for the call-confirmation screen: the app bar, the description text, the
 * free-call button and a recycler item. Two delegates supply the phone and SMS behaviour. The
 * constructor wires both delegates and forwards the SMS delegate's shown item into
 * recyclerItemFlow. start() then reads the screen arguments, hands the user phone and auth type to
 * the SMS delegate, and fills the text and button flows only when a call number is present. Each
 * flow starts as null until its first value is set.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.call

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.ConfirmCallPhoneDelegate
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.ConfirmCallSmsDelegate
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.auth.ConfirmCallScreenState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.zoo.R

class CabinetConfirmCallViewModel(
    private val confirmCallControlPhoneDelegate: ConfirmCallPhoneDelegate,
    private val confirmCallControlSmsDelegate: ConfirmCallSmsDelegate,
    private val navigation: Navigator
) : BaseViewModel() {

    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow: StateFlow<AppBarItem.State.Icons?> = appBarState.asStateFlow()

    private val callTextState = MutableStateFlow<TextItem.State?>(null)
    val callTextFlow: StateFlow<TextItem.State?> = callTextState.asStateFlow()

    private val recyclerItemState = MutableStateFlow<RecyclerItem?>(null)
    val recyclerItemFlow: StateFlow<RecyclerItem?> = recyclerItemState.asStateFlow()

    private val callButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val callButtonFlow: StateFlow<ButtonItem.State?> = callButtonState.asStateFlow()

    private val smsState = MutableStateFlow<Any?>(null)
    val smsFlow: StateFlow<Any?> = smsState.asStateFlow()

    /**
     * The forwarding job runs in the SMS delegate's own scope, so it stops when that scope ends.
     * Null emissions are dropped, so recyclerItemFlow keeps the last real item.
     */
    init {
        initDelegates(confirmCallControlPhoneDelegate, confirmCallControlSmsDelegate)
        confirmCallControlSmsDelegate.showState
            .filterNotNull()
            .onEach { recyclerItemState.value = it }
            .launchIn(confirmCallControlSmsDelegate.delegateScope)
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        val phone: String? = arguments.getString("CONFIRM_USER_PHONE_KEY")
        val callPhone: String? = arguments.getString("CONFIRM_CALL_PHONE_KEY")
        // API 33 and later use the typed getSerializable. Older versions use the deprecated
        // untyped call. The "as?" cast turns a missing or wrong-typed value into null.
        val authType: ConfirmCallScreenState? = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("CONFIRM_TYPE_AUTH_KEY", ConfirmCallScreenState::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("CONFIRM_TYPE_AUTH_KEY")
        } as? ConfirmCallScreenState
        // A missing argument leaves the delegate's current value untouched rather than clearing
        // it.
        if (phone != null) {
            confirmCallControlSmsDelegate.phoneUser = phone
        }
        if (authType != null) {
            confirmCallControlSmsDelegate.type = authType
        }
        // Without a call number, callTextFlow and callButtonFlow stay null and only the app bar is
        // set.
        if (callPhone != null) {
            confirmCallControlPhoneDelegate.run {
                // The first digit stays apart, the rest is grouped by the mask
                val clipboardText = "${callPhone.first()} ${phoneFormat.format(callPhone.substring(1), "$1 $2-$3-$4")}"
                // The copy action uses the formatted clipboardText, while the call button below
                // dials the raw callPhone.
                val onPhoneClick = { copyToClipboard(clipboardText) }
                val description = SpannableStringBuilder(
                    textBuilder.resManager.getText(R.string.cabinet_confirm_call_description_format)
                )
                // The description is filled with the formatted number before createLinks runs.
                // Tapping the link registered as "call_phone" copies that number.
                LinkTextUtils.formatSpannable(description, clipboardText)
                val descriptionText = LinkTextUtils.createLinks(
                    SpannedString.valueOf(description),
                    ContextCompat.getColor(textBuilder.resManager.context, R.color.secondary),
                    listOf(LinkTextUtils.LinkData("call_phone", false) { onPhoneClick() })
                )
                callTextState.value = TextItem.State(
                    textAppearance = R.style.Regular_100_Black,
                    gravity = 17,
                    text = descriptionText
                )

                val onFreeCallClick = { makeCall(callPhone) }
                callButtonState.value = ButtonItem.State(
                    "cabinet_confirm_call_free_call_view",
                    ButtonItem.Type.MAIN_BIG,
                    ButtonItem.Fill.PRIMARY,
                    text = buttonsMapper.resManager.getString(R.string.cabinet_confirm_call_free_call),
                    onClick = { onFreeCallClick() },
                    width = ViewDimension.MatchParent
                )
            }
        }
        // The back arrow is set on every start, whatever the arguments contain.
        val onBackClick: () -> Unit = navigation::pop
        appBarState.value = AppBarItem.State.Icons(
            left = AppBarItem.ButtonIconConfig(
                ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = onBackClick
            )
        )
    }
}
