/*
 * Drives the confirm-by-call screen: it reads the navigation argument from saved state, sets up a
 * 60-second resend timer model for the user's phone, and builds a clickable description and a
 * free-call button from the number to call. Screen state is exposed as read-only state flows for
 * the view, and the tick state is fed by merging the sms delegate's request item with the timer's
 * item flow. Both delegates are registered with the base class before they are configured. The
 * timer is restored at the end of init and again on each start while the other-source flag is off,
 * and call-check progress arrives from outside through onCallState.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.AuthCallViewModel
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.AuthConfirmCallCodeTimerDelegate
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallCodeSpannableText
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.TimerTextFormatter
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CopyPhoneHandler
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallActionRunner
import ru.melvilor.dmbonus.authorization.presentation.call.mapper.CallMapperFunction
import ru.melvilor.dmbonus.authorization.presentation.call.mapper.ButtonClickHandler
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Two SavedStateHandle parameters are taken: savedState is read for the navigation argument, while
 * savedStateHandle is only passed to the base class.
 */
class ConfirmCallViewModel(
    val phoneDelegate: AuthCallViewModel,
    private val confirmCallControlSmsDelegate: AuthConfirmCallCodeTimerDelegate,
    authAppBarItemMapper: AppBarStateMapper,
    savedState: SavedStateHandle,
    private val navigation: AppNavigator,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Each private mutable flow starts at null (pendingState at Idle) and is exposed through
     * asStateFlow, so only this view model can change what the view observes.
     */
    private val _appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState = _appBarState.asStateFlow()
    private val _descriptionState = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionState = _descriptionState.asStateFlow()
    private val _tickState = MutableStateFlow<RecyclerItem?>(null)
    val tickState = _tickState.asStateFlow()
    private val _freeCallButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val freeCallButtonState = _freeCallButtonState.asStateFlow()
    private val _pendingState = MutableStateFlow<RequestState>(RequestState.Idle)
    val pendingState = _pendingState.asStateFlow()

    /**
     * Read lazily from the feature manager on first access; it picks the timer key and decides
     * whether start() restores the timer again.
     */
    private val otherSourceFlag by feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeOtherSourceFeature)

    init {
        initDelegates(phoneDelegate, confirmCallControlSmsDelegate)

        // Request and timer items of the sms delegate are shown as the tick state
        val timerDelegate = confirmCallControlSmsDelegate.timerDelegate
        // Collection runs in the sms delegate's scope rather than the view model's, and tryEmit on
        // a state flow always succeeds, so whichever source emitted last is the current tick item.
        merge(confirmCallControlSmsDelegate.requestState, timerDelegate.itemFlow).onEach {
                _tickState.tryEmit(it)
            }.launchIn(confirmCallControlSmsDelegate.delegateScope)

        // Without the argument every value below is null, none of the let blocks run, and the
        // description, button and timer model stay unset.
        val argument = savedState.get<AuthConfirmCallArgument>("AUTH_CONFIRM_CALL_KEY")
        val phoneNumber = argument?.userPhone
        val callPhoneNumber = argument?.callPhone
        val authType = argument?.authType

        phoneNumber?.let { phoneNumber ->
            val requestText = CallCodeSpannableText(confirmCallControlSmsDelegate, phoneNumber)
            // With the flag on, every number gets the same timer key; with it off, the phone
            // number itself is the key.
            val timerModel = SmsCodeResendDelegate.DataModel(
                key = if (otherSourceFlag) {
                    "DEFAULT_TIMER_KEY"
                } else {
                    phoneNumber
                },
                duration = 60,
                tickStateBuilder = TimerTextFormatter(confirmCallControlSmsDelegate),
                requestStateBuilder = { requestText.invoke() as RecyclerItem }
            )
            // The same model goes to the timer delegate and to the sms delegate's savedState, so
            // both share one key, duration and set of builders.
            timerDelegate.currentModel = timerModel
            confirmCallControlSmsDelegate.savedState = timerModel
        }

        callPhoneNumber?.let { callPhoneNumber ->
            val firstSymbol = callPhoneNumber.first().toString()
            val oldCallLink = callPhoneNumber.substring(1)
            val phoneRegex = phoneDelegate.phoneFormatter.phoneRegex
            // If the rest of the number does not match the formatter's regex, the rest is kept
            // unformatted after the first symbol and a space.
            val formattedCallLink = when (phoneRegex.matches(oldCallLink)) {
                // The four regex groups are joined as "g1 g2-g3-g4"; a rest splitting into groups
                // A, B, C, D becomes "A B-C-D", and newCallLink then prefixes the first symbol and
                // a space.
                true -> phoneRegex.replace(oldCallLink, "$1 $2-$3-$4")
                else -> oldCallLink
            }
            val newCallLink = "$firstSymbol $formattedCallLink"

            val descriptionMapper = phoneDelegate.descriptionMapper
            val callPhoneClick = CopyPhoneHandler(phoneDelegate, newCallLink)
            val resManager = descriptionMapper.resManager
            val builder = SpannableStringBuilder(resManager.getText(R.string.auth_confirm_call_description_format))
            // The formatted number is substituted into the resource text, which is then frozen as
            // a SpannedString before link spans are added.
            SpannableUtils.replaceArgs(builder, newCallLink)
            val description = SpannedString.valueOf(builder)
            val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
            val spanClick = CallMapperFunction(0, callPhoneClick, newCallLink)
            // A single link model keyed "call_phone" is given, coloured with the secondary colour;
            // tapping it runs spanClick, which carries the formatted number to CopyPhoneHandler.
            val clickableDescription = SpannableUtils.buildLinkedText(
                description,
                linkColor,
                listOf(SpannableUtils.LinkModel("call_phone") { spanClick.invoke() })
            )
            _descriptionState.value = DmTextItem.State(
                textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                gravity = 17,
                spannedText = clickableDescription
            )

            val freeCallButtonMapper = phoneDelegate.freeCallButtonMapper
            // The button acts on the raw call number, not the formatted one shown in the
            // description.
            val freeCallClick = CallActionRunner(0, phoneDelegate, callPhoneNumber)
            _freeCallButtonState.value = ButtonItem.State(
                id = "cabinet_confirm_call_free_call_view",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = freeCallButtonMapper.resManager.getString(R.string.auth_confirm_call_free_call),
                onClick = ButtonClickHandler(freeCallClick),
                width = ViewDimension.MatchParent
            )
        }

        // authType is copied only when present, so a missing one leaves the delegate's existing
        // value.
        authType?.let {
            confirmCallControlSmsDelegate.authType = authType
        }

        // The back icon pops the navigator.
        _appBarState.value = authAppBarItemMapper.createBackIconState(null, navigation::pop)
        // The tick item is cleared right before restoreTimer, so an item left over from
        // configuring the delegates is not shown ahead of the restored timer's output.
        _tickState.value = null

        timerDelegate.restoreTimer()
    }

    /** The progress of the call-status check and of the sign-in after it. */
    fun onCallState(state: RequestState) {
        // The whole state is replaced, so the view sees only the last reported progress.
        _pendingState.value = state
    }

    override fun start() {
        super.start()

        // With the flag off, each start clears the tick item and restores the timer again; with it
        // on, only the restore in init happens.
        if (!otherSourceFlag) {
            _tickState.value = null

            confirmCallControlSmsDelegate.timerDelegate.restoreTimer()
        }
    }
}
