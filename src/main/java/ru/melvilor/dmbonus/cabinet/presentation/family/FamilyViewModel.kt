/*
 * Drives the family profile screen. Each request runs on the IO dispatcher through launchRequest,
 * which stores the returned FamilyModel in family and maps it to one page in familyState.
 * requestState carries the progress or error overlay separately from the page. The invite form
 * lives in the phone fields and is redrawn by updateUi; sending an invitation has its own request
 * path. Leaving the family waits for a confirmation posted to the DataMediator. start(arguments)
 * reads ARG_ACTION before the shared start, which sets the toolbar and loads with progress.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyItem
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyInviteStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.UserFamilyModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.broadcast.BroadcastManager
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R

/**
 * The family profile screen: loads the user's family status and shows the promo (no family), the
 * invite form, an invitation received, or the family / sent-invitation info; sends, accepts,
 * rejects and revokes invitations and leaves the family.
 */
class FamilyViewModel(
    internal val familyRepository: FamilyRepository,
    internal val navigator: Navigator,
    internal val cabinetNavigator: CabinetNavigator,
    internal val dialogNavigator: DialogNavigator,
    internal val webViewOpener: WebViewOpener,
    internal val resourceProvider: ResourceProvider,
    internal val broadcastHelper: BroadcastManager,
    internal val galvenorApi: DeviceIdProvider,
    internal val errorReporter: GeneralExceptionHandlerDelegate,
    internal val errorMapper: ErrorMapper,
    private val exchanger: DataMediator,
    private val textFieldMaskRegex: TextFieldMaskRegex,
    private val appPreferences: AppPreferences,
    featureFlags: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /** The state of the screen's request: progress/error over the content, and whether the confetti plays. */
    data class FamilyUiState(val requestState: RequestState, val playAnimation: Boolean = false)

    /** What the info page shows after an invitation was accepted or sent. */
    enum class InviteStatus { INVITE_SENT, ALREADY_IN_THE_FAMILY, ALREADY_IN_THE_FAMILY_ORIGINATOR }

    /**
     * The page shown; it stays empty until the first load succeeds.
     */
    val familyState = MutableStateFlow<FamilyItem.State>(FamilyItem.EmptyState())
    /**
     * Kept apart from the page, so a progress or error overlay does not replace the content
     * underneath.
     */
    val requestState = MutableStateFlow(FamilyUiState(RequestState.Idle))
    /**
     * Null until start builds it.
     */
    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    /** Family profile creation has a cooldown: a frozen user is shown the freeze sheet instead of the form. */
    val isFrozen = MutableStateFlow(featureFlags.isEnabled(FeatureFlag.FamilyProfileCreationCooldown))

    /**
     * Read through appPreferences on every access.
     */
    internal val prefs: SharedPreferences get() = appPreferences.preferences

    /**
     * The last model a request returned; the info titles and the delete-warning sheet read it.
     */
    var family: FamilyModel? = null
    var hasContactsPermission = false

    /** The invite form: the phone typed (10 digits, without the country code), its validity and error. */
    var phone = ""
    /**
     * Set with phoneError: formError is shown under the phone field only while phoneError is true.
     */
    var phoneValid = false
    var phoneError = false
    private var formError: String? = null
    /**
     * Drives the send button's loading state in updateUi.
     */
    private var isSubmitting = false
    /**
     * The phone passed as ARG_ACTION, used as a fallback for the phone on the info page; it may be
     * null.
     */
    private var familyPhoneNumber: String? = null

    /** A family status push reloads the screen. */
    val familyStatusReceiver = object : BroadcastReceiver() {
        // Any broadcast this receiver gets reloads the status without the big progress.
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshFamily()
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing ARG_ACTION leaves the fallback phone null.
        familyPhoneNumber = arguments.getString("ARG_ACTION")
        start()
    }

    override fun start() {
        super.start()
        // The back arrow runs NavigateBackAction on the navigator.
        toolbarState.value = DmToolbar.ToolbarState(
            title = resourceProvider.getString(R.string.family_card_tab),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = NavigateBackAction(navigator),
        )
        loadFamily(withProgress = true)
    }

    /**
     * Pull-to-refresh reloads without the big progress.
     */
    override fun refresh() = refreshFamily()

    /** Reloads the status under the swipe-to-refresh indicator. */
    fun refreshFamily() = loadFamily(withProgress = false)

    /** Reloads the status under the big progress (retry after an error). */
    fun reloadFamily() = loadFamily(withProgress = true)

    /**
     * On failure the screen shows an error whose text is the HTTP error reason, or the general
     * error when none can be parsed. Its retry runs ReloadFamilyAction.
     */
    private fun loadFamily(withProgress: Boolean) = launchRequest(withProgress, { fetchFamilyStatus() }) {
        setRequestState(
            RequestState.Error(
                message = errorMapper.parseHttpError(it)?.reason
                    ?: resourceProvider.getString(R.string.general_error),
                reloadClicked = ReloadFamilyAction(this@FamilyViewModel),
            ),
            null
        )
    }

    /** The page for a loaded family: member, sent invitation, invitation received, or the promo. */
    private fun showFamily(model: FamilyModel) {
        val invite = model.inviteModel
        // Order matters. An active family wins over any invitation. An active invitation the user
        // sent comes before one the user received. For example, an active invitation with
        // isOriginator false shows the accept/reject page, while one with no active invitation
        // falls through to the promo.
        when {
            model.status == FamilyStatus.ACTIVE -> showInviteStatus(
                if (model.isOriginator) InviteStatus.ALREADY_IN_THE_FAMILY_ORIGINATOR else InviteStatus.ALREADY_IN_THE_FAMILY,
                familyPhoneNumber,
                false,
                onButtonClick = RemoveFamilyDialogFunction(this)
            )
            invite != null && invite.status == FamilyInviteStatus.ACTIVE && invite.isOriginator -> showInviteStatus(
                InviteStatus.INVITE_SENT,
                invite.participantUserFamilyModel?.phone ?: familyPhoneNumber,
                false,
                onButtonClick = ShowRevokeReference(this)
            )
            invite != null && invite.status == FamilyInviteStatus.ACTIVE -> familyState.value = FamilyItem.NewInvitationState(
                name = invite.originatorUserFamilyModel.displayName(),
                acceptButtonState = ButtonItem.State(
                    id = "family_accept",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = resourceProvider.getString(R.string.family_info_new_invitation_accept_button),
                    onClick = InviteAcceptHandler(this, invite.id.toString()),
                ),
                rejectButtonState = ButtonItem.State(
                    id = "family_reject",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = resourceProvider.getString(R.string.family_info_new_invitation_cancel_button),
                    onClick = RejectFamilyHandler(this),
                ),
                onTermClick = OpenFamilyAccountWebView(this),
            )
            else -> showPromoState()
        }
    }

    private fun showPromoState() {
        // The info icon opens the family profile dialog, and the terms link opens the web view.
        familyState.value = FamilyItem.PromoState(
            bigButtState = ButtonItem.State(
                id = "family_create",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resourceProvider.getString(R.string.family_promo_create_button),
                onClick = FamilyButtonClickHandler(this),
            ),
            onInfoClick = navigator::openFamilyProfileDialog,
            onTermClick = OpenFamilyAccountWebView(this),
        )
    }

    /** The invite form, with the phone typed so far and the error of the last submit. */
    fun showFormState(formError: String? = null) {
        // Stores the error and redraws the form; null clears the message shown.
        this.formError = formError
        updateUi()
    }

    /** Redraws the invite form from the phone fields. */
    fun updateUi() {
        // Rebuilds the whole form state each call from phone, phoneError, formError and
        // isSubmitting. For example, phoneError false hides the message even when formError is
        // set.
        familyState.value = FamilyItem.InviteState(
            sendButtonState = ButtonItem.State(
                id = "family_invite",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                isLoading = isSubmitting,
                text = resourceProvider.getString(R.string.family_invite_send_button),
                onClick = ButtonClickHandler(null, this),
            ),
            onChooseContactClick = navigator::requestContactsPermission,
            phoneInputState = TextFieldItem.State(
                id = "family_phone",
                value = phone,
                label = resourceProvider.getString(R.string.family_invite_phone_label),
                errorText = formError.takeIf { phoneError },
                onValueChanged = PhoneInputListener(true, this),
                fill = TextFieldItemFill.AdditionalOutlined,
                size = TextFieldItemSize.ExactSize.Large,
                inputType = InputType.TYPE_CLASS_PHONE,
                mask = TextFieldItem.Mask(regex = textFieldMaskRegex.phoneMask, startSymbols = textFieldMaskRegex.phoneCode, isPhoneMask = true),
            ),
        )
    }

    /**
     * Does not redraw; callers follow it with updateUi or a page change.
     */
    fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting
    }

    /** Sends the invitation to [phoneNumber], or to the phone typed in the form when it is null. */
    fun sendInvite(phoneNumber: String?) {
        val target = phoneNumber ?: phone
        // Only a typed phone is validated; an explicit number skips the check. A blank phone gets
        // the empty-phone message, and an invalid one gets the recipient error showing the number.
        if (phoneNumber == null && (!phoneValid || target.isBlank())) {
            phoneError = true
            showFormState(
                if (target.isBlank()) resourceProvider.getString(R.string.family_card_error_empty_phone)
                else resourceProvider.getString(R.string.recipient_phone_error, target)
            )
            return
        }
        // Shows the button's loading before the request starts.
        setSubmitting(true)
        updateUi()
        viewModelScope.launch {
            // The "7" prefix adds the country code to the 10-digit number.
            runCatching { withContext(Dispatchers.IO) { familyRepository.sendInvite("7$target", galvenorApi.getDeviceId()) } }
                .onSuccess {
                    // On success the model is stored and the sent page is shown with animation
                    // directly, without going through showFamily.
                    family = it
                    setSubmitting(false)
                    showInviteStatus(InviteStatus.INVITE_SENT, it.inviteModel?.participantUserFamilyModel?.phone ?: target, true, ShowRevokeReference(this@FamilyViewModel))
                }
                .onFailure {
                    // On failure the error is reported, the loading is cleared and the form comes
                    // back with the parsed reason, or the general error.
                    errorReporter.reportError(it, findCaller(), false, false)
                    setSubmitting(false)
                    phoneError = true
                    showFormState(errorMapper.parseHttpError(it)?.reason ?: resourceProvider.getString(R.string.general_error))
                }
        }
    }

    /** Accepts the invitation [inviteId] (the one the family status holds) and shows the family. */
    fun acceptInvite(inviteId: String, analyticsIsNewFamily: Boolean) {
        // Shows the big progress, then fetches the family with the ARG_ACTION phone and the
        // animation flag.
        setRequestState(RequestState.Progress(), null)
        viewModelScope.launch { fetchFamily(familyPhoneNumber, analyticsIsNewFamily) }
    }

    /** The reject dialog's positive button: rejects the invitation and shows the promo. */
    fun onInviteRejectClick() = runRequest { rejectInvite() }

    fun showRevokeInvitationDialog() {
        dialogNavigator.showDialog(
            title = resourceProvider.getString(R.string.family_info_new_invitation_cancel_button),
            positiveText = resourceProvider.getString(R.string.family_reject_family_dialog_positive_button),
            negativeText = resourceProvider.getString(R.string.family_reject_family_dialog_negative_button),
            onPositive = { runRequest { familyRepository.revokeInvite() } },
        )
    }

    /** Leaving the family goes through the delete-warning sheet; its answer comes back under FAMILY_PROFILE_DELETE_CONFIRM. */
    fun showRemoveFamilyDialog() {
        // Any stored answer is cleared before observing, so a leftover value is dropped first. The
        // observer clears the key on its first answer, and only true leaves the family.
        exchanger.removeKey(DELETE_CONFIRM_KEY)
        exchanger.observeKey(DELETE_CONFIRM_KEY, Observer<Boolean> { confirmed ->
            exchanger.removeKey(DELETE_CONFIRM_KEY)
            if (confirmed) removeFamily()
        })
        // The sheet gets the freeze days and whether the user created the family.
        cabinetNavigator.showBonusBalance(family?.freezeDaysAmount, family?.isOriginator == true)
    }

    fun removeFamily() = runRequest { deleteFamily() }

    /** Runs one family request under the progress and shows the family it returns. */
    private fun runRequest(request: suspend () -> FamilyModel) = launchRequest(true, request) {
        // On failure the progress is cleared and the error is shown, while the page stays as it
        // was.
        setRequestState(RequestState.Idle, null)
        errorMapper.showError(it)
    }

    /** Runs [request] on IO (under the progress when [withProgress]) and shows the family it returns; [onFailure] shows its error. */
    private fun launchRequest(withProgress: Boolean, request: suspend () -> FamilyModel, onFailure: (Throwable) -> Unit) {
        // Without progress the current overlay is left as it is, for example during a swipe
        // refresh.
        if (withProgress) setRequestState(RequestState.Progress(), null)
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { request() } }
                .onSuccess {
                    family = it
                    showFamily(it)
                    // The overlay is cleared only after the new page is set.
                    setRequestState(RequestState.Idle, null)
                }
                .onFailure {
                    // Every failure is reported before the caller's handler runs.
                    errorReporter.reportError(it, findCaller(), false, false)
                    onFailure(it)
                }
        }
    }

    /** The info page after an invitation was sent or accepted; [onButtonClick] revokes it or leaves the family. */
    fun showInviteStatus(status: InviteStatus, phone: String?, analyticsIsNewFamily: Boolean, onButtonClick: () -> Unit) {
        // A sent invitation gets the invite art and regular buttons. A family member gets the done
        // art and the cancellation button, which runs onButtonClick.
        val sent = status == InviteStatus.INVITE_SENT
        familyState.value = FamilyItem.InfoState(
            ico = if (sent) R.drawable.ic_art_familyinvite else R.drawable.ic_art_familydone,
            valueIcoTopMargin = 0,
            title = when (status) {
                InviteStatus.INVITE_SENT -> resourceProvider.getString(R.string.family_info_invite_sent_title, phone.orEmpty())
                // Each side sees the other's name: a member who did not create the family sees the
                // creator, and the creator sees the participant.
                InviteStatus.ALREADY_IN_THE_FAMILY -> resourceProvider.getString(
                    R.string.family_info_member_title, family?.originatorUserFamilyModel.displayName()
                )
                InviteStatus.ALREADY_IN_THE_FAMILY_ORIGINATOR -> resourceProvider.getString(
                    R.string.family_info_member_title, family?.participantUserFamilyModel.displayName()
                )
            },
            buttonsType = if (sent) FamilyItem.InfoState.ButtonsType.REGULAR else FamilyItem.InfoState.ButtonsType.CANCELLATION,
            onInfoButtonClickAction = RefreshFamilyFunction(this),
            onCancellationButtonClickAction = onButtonClick,
            withAnimation = analyticsIsNewFamily,
        )
    }

    fun setRequestState(state: RequestState, playAnimation: Boolean?) {
        // Only playAnimation true stores the confetti flag in preferences; null and false both
        // give a state without animation.
        if (playAnimation == true) appPreferences.putBoolean("CONFFETI_IS_SHOWED_KEY", true)
        requestState.value = FamilyUiState(state, playAnimation == true)
    }

    /** The confetti's end resets the request state. */
    fun updateRequestState(state: RequestState, playAnimation: Boolean?) = setRequestState(state, playAnimation)

    fun setPhoneError(reason: String?) {
        // A non-null reason turns the field error on and null turns it off; nothing is redrawn
        // until updateUi.
        formError = reason
        phoneError = reason != null
    }

    fun setErrorMessage(message: String?) {
        // A null message shows nothing.
        message?.let { navigator.showMessage(it, true) }
    }

    fun onBackPressed() = navigator.pop()

    private companion object {
        const val DELETE_CONFIRM_KEY = "FAMILY_PROFILE_DELETE_CONFIRM"
    }

    /**
     * Joins the first and last name with a space, skipping nulls. A blank result, or no name,
     * falls back to the phone, then to an empty string. For example, "Anna" with no last name
     * gives "Anna".
     */
    private fun UserFamilyModel?.displayName(): String =
        this?.nameModel?.let { listOfNotNull(it.first, it.last).joinToString(" ") }?.takeIf { it.isNotBlank() }
            ?: this?.phone.orEmpty()
}
