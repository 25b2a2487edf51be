/*
 * Backs a settings screen: it loads the user's mailing subscriptions and, behind feature flags,
 * the user's digital-cheque preference, then flattens everything into one list of UI item states
 * published on listFlow. load runs its requests in parallel, stores the results in mutable fields,
 * and only then calls buildList, which reads those fields to pick sections and switch values.
 * Subscription switches update pendingSubscriptions optimistically and roll back to the confirmed
 * model on failure. Cheque and receipt toggles call userRepository inside paired
 * updateRequestState(true/false) calls, each of which rebuilds the list. Logout clicks only push a
 * value to logoutDialogFlow for the screen to act on.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import android.text.SpannableString
import android.text.SpannableStringBuilder

import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.dn

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker as AnalyticsUserPropertiesDelegate
import ru.melvilor.dmbonus.authorization.api.domain.AuthLogoutInteractor
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.personaldataandsettings.mapper.AnswersPushSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelvilorEmailSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelvilorPushSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelvilorSmsSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.DigitalChequesSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.DistributionsMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheEmailSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheSmsSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheViberSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheePushSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.LegacyAnswersPushSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ReceiptsSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ViberDmSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ViberZoozavrSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrEmailSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrPushSwitchListener
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrSmsSwitchListener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Paddings
import ru.melvilor.dmbonus.utils.TextUtils2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * Feature flags are read once here in the constructor, so a flag change only takes effect in a new
 * instance of this view model.
 */
class SettingsNewViewModel(
    private val nav: Navigator,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val authLogoutAndUpdateInteractor: AuthLogoutInteractor,
    private val distributionsMapper: DistributionsMapper,
    private val userRepository: UserRepository,
    feature: FeatureFlags,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val analytics: Analytics,
    private val analyticsUserPropertiesDelegate: AnalyticsUserPropertiesDelegate,
) : BaseViewModel() {

    private val authorizationV2Enabled = feature.isEnabled(FeatureFlag.AuthorizationV2Feature)

    /**
     * Set to Progress when load starts and to Idle once it finishes; buildList also resets it to
     * Idle whenever it has something to show.
     */
    private val _requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestStateFlow.asStateFlow()

    private val _listFlow = MutableStateFlow<List<Any>>(emptyList())
    val listFlow = _listFlow.asStateFlow()

    /**
     * Null until the first click; false asks for an ordinary logout and true for a global one.
     * StateFlow skips equal values, so a second click of the same kind emits nothing new.
     */
    private val _logoutDialogFlow = MutableStateFlow<Boolean?>(null)
    val logoutDialogFlow = _logoutDialogFlow.asStateFlow()

    /**
     * Mirrors currentRequestState while a cheque or receipt update runs, kept separate from the
     * load state above.
     */
    private val _requestStateFlowAlt = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlowAlt = _requestStateFlowAlt.asStateFlow()

    /**
     * The one extra buffer slot lets tryEmit in load succeed while a collector is still busy with
     * one earlier value; replay is zero, so with no collector the value is dropped.
     */
    private val eventChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val eventsFlow = eventChannel.asSharedFlow()

    /**
     * Last model confirmed by the server; onSubscriptionChanged rolls back to this on failure.
     */
    private var subscriptions: UserSubscriptionsModel? = null
    /**
     * Model the switches are drawn from, including optimistic changes not yet confirmed.
     */
    private var pendingSubscriptions: UserSubscriptionsModel? = null
    /**
     * Kept so onReceiveReceiptsToggle can later check whether the user has an email.
     */
    private var authorizedUser: UserSelf.Authorized? = null
    /**
     * Passed into every switch item, so all switches see Progress while a cheque update is
     * running.
     */
    private var currentRequestState: RequestState = RequestState.Idle
    private var receiptsVisible = false
    /**
     * Picks which subscription block buildList draws; it starts as IDLE with pendingSubscriptions
     * null, so a build before load adds no subscription items.
     */
    private var loadingState: LoadingState = LoadingState.IDLE
    /**
     * Fields used by the digital-cheques section.
     */
    private var hasDigitalChequesSection = false
    private var onlyDigitalCheques = false
    /**
     * Fields used by the receipts section: the switch value and the input to the notification
     * check in buildList.
     */
    private var digitalChequesOnly = false
    private var onlyDigitalChequesFlag: Boolean? = null
    private var disposable: Disposable? = null

    private val receiptsEnabled: Boolean = feature.isEnabled(FeatureFlag.Receipts)
    private val digitalChequesEnabled: Boolean = feature.isEnabled(FeatureFlag.DigitalCheques)

    private val delegate = SettingsNewDelegate(this)

    /**
     * The async blocks run in viewModelScope and return to its dispatcher after each withContext,
     * so the field writes do not race buildList. fromReload only decides whether the reload event
     * below may be emitted.
     */
    fun load(fromReload: Boolean) {
        viewModelScope.launch {
            _requestStateFlow.value = RequestState.Progress()
            val jobs = mutableListOf<Deferred<*>>()

            // Subscriptions
            jobs += async {
                // Every job catches its own errors, so awaitAll never throws and buildList always
                // runs.
                try {
                    val response = withContext(Dispatchers.IO) {
                        subscriptionsInteractor.api.getSubscriptions().await()
                    }
                    // Both models start out equal; they only diverge once a switch is toggled.
                    pendingSubscriptions = response
                    subscriptions = response
                    loadingState = LoadingState.IDLE
                } catch (t: Throwable) {
                    exceptionHandlerDelegate.handleError(t, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    pendingSubscriptions = null
                    subscriptions = null
                    loadingState = LoadingState.ERROR
                }
            }

            // Receipts take priority: the digital-cheques request is only made when receipts are
            // off, so at most one user-dependent section is filled.
            if (receiptsEnabled) {
                hasDigitalChequesSection = false
                receiptsVisible = true
                jobs += async {
                    try {
                        withContext(Dispatchers.IO) {
                            // Stored in a field rather than a local, because the email check in
                            // onReceiveReceiptsToggle reads it later.
                            authorizedUser = userRepository.getAuthorizedUser().await()
                        }
                    } catch (t: Throwable) {
                        // On failure the receipts section stays visible, with its switch off.
                        onlyDigitalChequesFlag = false
                        digitalChequesOnly = false
                        applyAuthorizedUser(null)
                        return@async
                    }
                    // A missing user or a null preference counts as false. Example:
                    // onlyDigitalCheques = true gives digitalChequesOnly = true and
                    // onlyDigitalChequesFlag = false.
                    val onlyDigitalChequesValue = authorizedUser?.user?.onlyDigitalCheques == true
                    digitalChequesOnly = onlyDigitalChequesValue
                    onlyDigitalChequesFlag = !digitalChequesOnly
                    // Passing null keeps hasDigitalChequesSection false, so the digital-cheques
                    // section does not appear next to the receipts section.
                    applyAuthorizedUser(null)
                    // Fires only on a reload, and only when the user already receives digital
                    // cheques only.
                    if (fromReload && digitalChequesOnly) {
                        eventChannel.tryEmit(true)
                    }
                }
            } else if (digitalChequesEnabled) {
                receiptsVisible = false
                jobs += async {
                    try {
                        val user = withContext(Dispatchers.IO) {
                            userRepository.getAuthorizedUser().await()
                        }
                        // The section appears whenever the user loads; only the switch value
                        // depends on the stored preference.
                        applyAuthorizedUser(user)
                    } catch (t: Throwable) {
                        applyAuthorizedUser(null)
                    }
                }
            }

            // buildList must run after every job, because it reads the fields those jobs write.
            jobs.awaitAll()
            buildList()
            _requestStateFlow.value = RequestState.Idle
        }
    }

    /**
     * Rebuilds the whole list from current fields and publishes it; load, updateRequestState and
     * the subscription failure path all call it. Sections follow a fixed order: subscriptions by
     * loadingState, digital cheques, receipts, then the footer with logout links and the version
     * text.
     */
    fun buildList() {
        val list = mutableListOf<Any>()
        val mapperResManager = distributionsMapper.resManager

        when (loadingState) {
            LoadingState.PROGRESS -> {
                list += RequestState.Progress(
                    id = "cabinet_settings_galvenor_subscriptions_progress_state",
                    height = 400
                )
            }
            // Retry calls load(false), so a retry never emits the reload event.
            LoadingState.ERROR -> {
                list += RequestState.Error(
                    id = "cabinet_settings_galvenor_subscriptions_error_state",
                    height = 400,
                    message = resManager.getString(ModelR.string.general_error),
                    iconRes = UiR.drawable.ic_something_wrong,
                    retryClickListener = {
                        load(false)
                    }
                )
            }
            LoadingState.IDLE -> {
                // Draws from the pending model so optimistic changes show; when it is null no
                // subscription items are added.
                pendingSubscriptions?.let { subscriptions ->
                    val requestState = currentRequestState
                    val onChanged: (Subscription) -> Unit = ::onSubscriptionChanged

                    // Push
                    if (dn.b()) {
                        list += TitleItem.State(
                            id = "push_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_push_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        // Each listener gets the pending model and onChanged, which is how a
                        // toggle reaches onSubscriptionChanged.
                        list += DistributionsMapper.createSwitchItem(
                            "push_distributions_eshe_switch",
                            mapperResManager.getString(R.string.settings_distributions_eshe),
                            subscriptions.eshePush.isEnabled,
                            requestState,
                            EsheePushSwitchListener(subscriptions, onChanged)
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "push_distributions_answers_switch",
                            mapperResManager.getString(R.string.cabinet_answers_title),
                            subscriptions.answersPush.isEnabled,
                            requestState,
                            AnswersPushSwitchListener(subscriptions, onChanged)
                        )
                    } else {
                        list += TitleItem.State(
                            id = "push_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_push_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "push_distributions_dm_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_dm_title),
                            subscriptions.melvilorPush.isEnabled,
                            requestState,
                            MelvilorPushSwitchListener(subscriptions, onChanged)
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "push_distributions_zoo_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_zoo_title),
                            subscriptions.zoozavrPush.isEnabled,
                            requestState,
                            ZoozavrPushSwitchListener(subscriptions, onChanged)
                        )
                        // Uses the same item id as the answers switch in the other branch, but a
                        // different listener class.
                        list += DistributionsMapper.createSwitchItem(
                            "push_distributions_answers_switch",
                            mapperResManager.getString(R.string.cabinet_answers_title),
                            subscriptions.answersPush.isEnabled,
                            requestState,
                            LegacyAnswersPushSwitchListener(subscriptions, onChanged)
                        )
                    }

                    // Email
                    if (dn.b()) {
                        list += TitleItem.State(
                            id = "email_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_email_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 3
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "email_distributions_eshe_switch",
                            mapperResManager.getString(R.string.settings_distributions_eshe),
                            subscriptions.esheEmail.isEnabled,
                            requestState,
                            EsheEmailSwitchListener(subscriptions, onChanged)
                        )
                    } else {
                        // This branch uses the updated title string for email (and SMS below),
                        // while push and Viber keep the same title in both branches.
                        list += TitleItem.State(
                            id = "email_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_email_distributions_updated_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 3
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "email_distributions_dm_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_dm_title),
                            subscriptions.melvilorEmail.isEnabled,
                            requestState,
                            MelvilorEmailSwitchListener(subscriptions, onChanged)
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "email_distributions_zoo_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_zoo_title),
                            subscriptions.zoozavrEmail.isEnabled,
                            requestState,
                            ZoozavrEmailSwitchListener(subscriptions, onChanged)
                        )
                    }

                    // SMS
                    if (dn.b()) {
                        list += TitleItem.State(
                            id = "sms_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_sms_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "sms_distributions_eshe_switch",
                            mapperResManager.getString(R.string.settings_distributions_eshe),
                            subscriptions.esheSms.isEnabled,
                            requestState,
                            EsheSmsSwitchListener(subscriptions, onChanged)
                        )
                    } else {
                        list += TitleItem.State(
                            id = "sms_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_sms_distributions_updated_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "sms_distributions_dm_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_dm_title),
                            subscriptions.melvilorSms.isEnabled,
                            requestState,
                            MelvilorSmsSwitchListener(subscriptions, onChanged)
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "sms_distributions_zoo_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_zoo_title),
                            subscriptions.zoozavrSms.isEnabled,
                            requestState,
                            ZoozavrSmsSwitchListener(subscriptions, onChanged)
                        )
                    }

                    // Viber
                    if (dn.b()) {
                        list += TitleItem.State(
                            id = "viber_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_viber_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "viber_distributions_eshe_switch",
                            mapperResManager.getString(R.string.settings_distributions_eshe),
                            subscriptions.esheViber.isEnabled,
                            requestState,
                            EsheViberSwitchListener(subscriptions, onChanged)
                        )
                    } else {
                        list += TitleItem.State(
                            id = "viber_distributions_title",
                            text = mapperResManager.getString(R.string.cabinet_viber_distributions_title),
                            textStyle = R.style.Bold_150B_Black,
                            maxLines = 2
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "viber_distributions_dm_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_dm_title),
                            subscriptions.melvilorViber.isEnabled,
                            requestState,
                            ViberDmSwitchListener(subscriptions, onChanged)
                        )
                        list += DistributionsMapper.createSwitchItem(
                            "viber_distributions_zoo_switch",
                            mapperResManager.getString(R.string.cabinet_distributions_zoo_title),
                            subscriptions.zoozavrViber.isEnabled,
                            requestState,
                            ViberZoozavrSwitchListener(subscriptions, onChanged)
                        )
                    }
                }
            }
        }

        // In the shown flow only the digitalChequesEnabled branch of load can set this, and only
        // after the user loaded.
        if (hasDigitalChequesSection) {
            val isDigitalChequesOnly = onlyDigitalCheques
            val requestState = currentRequestState
            list += TitleItem.State(
                id = "digital_cheques_title",
                text = mapperResManager.getString(R.string.cabinet_digital_cheque_title),
                textStyle = R.style.Bold_150B_Black,
                maxLines = 3
            )
            // The listener is given the current value, and its callback goes to
            // onDigitalChequesEnabled.
            list += DistributionsMapper.createSwitchItem(
                "digital_cheques_switch",
                mapperResManager.getString(R.string.cabinet_digital_cheques_title),
                isDigitalChequesOnly,
                requestState,
                DigitalChequesSwitchListener(::onDigitalChequesEnabled, isDigitalChequesOnly)
            )
        }

        // Reuses the ids of the digital-cheques section. load keeps the two apart: the receipts
        // branch leaves hasDigitalChequesSection false and the other branch clears
        // receiptsVisible.
        if (receiptsVisible) {
            val receiptsOnlyValue = digitalChequesOnly
            // The notification below is added only when cn.b returns true for
            // onlyDigitalChequesFlag.
            val onlyDigitalChequesAllowed = cn.b(onlyDigitalChequesFlag)
            val requestState = currentRequestState
            list += TitleItem.State(
                id = "digital_cheques_title",
                text = mapperResManager.getString(R.string.cabinet_digital_cheque_title),
                textStyle = R.style.Bold_150B_Black,
                maxLines = 3
            )
            if (onlyDigitalChequesAllowed) {
                list += NotificationItem.State(
                    id = "",
                    text = mapperResManager.getString(R.string.electronic_receipts_toggle_title),
                    style = NotificationItem.Style.PRIMARY_ADDITIONAL,
                    padding = Paddings.notificationPadding,
                    margin = Paddings.notificationMargin,
                    textAppearance = R.style.Regular_100_Black,
                    icon = ImageValue.Res(UikitR.drawable.ic_prof_receipt),
                    iconSize = NotificationItem.IconSize.MEDIUM,
                    isClosable = false
                )
            }
            // The switch shows digitalChequesOnly, and toggling it calls onReceiveReceiptsToggle.
            list += DistributionsMapper.createSwitchItem(
                "digital_cheques_switch",
                mapperResManager.getString(R.string.cabinet_digital_cheques_title),
                receiptsOnlyValue,
                requestState,
                ReceiptsSwitchListener(::onReceiveReceiptsToggle)
            )
        }

        // The footer is appended on every build, even when subscriptions failed, so logout stays
        // reachable.
        val onDeleteAccountClick: () -> Unit = ::deleteAccountClick
        val logoutItem = DmTextItem.State(
            id = "logout",
            text = mapperResManager.getString(R.string.cabinet_personal_data_logout_tv),
            textColor = ColorValue.Res(R.color.focus),
            textAppearance = R.style.Regular_100_Black,
            onClick = ::onLogoutClick,
            padding = Paddings.logoutPadding
        )
        val globalLogoutItem = DmTextItem.State(
            id = "logout_global",
            text = mapperResManager.getString(R.string.cabinet_personal_data_global_logout_tv),
            textColor = ColorValue.Res(R.color.dmInputDisable),
            textAppearance = R.style.Regular_100_Black,
            onClick = ::onGlobalLogoutClick
        )
        val version = mapperResManager.getFormattedString(R.string.app_version, "10.4.11 (1535758)")
        // Pairs the key "delete_account" with the handler so that part of the text becomes
        // clickable in the secondary colour.
        val deleteAccountText: SpannableString = TextUtils2.makeClickableSpans(
            mapperResManager.getText(R.string.delete_account_text),
            mapperResManager.getColor(R.color.secondary),
            listOf("delete_account" to onDeleteAccountClick)
        )
        // Version and delete text share one item, separated by a newline.
        val versionAndDelete = SpannableStringBuilder()
        versionAndDelete.append(version)
        versionAndDelete.append("\n")
        versionAndDelete.append(deleteAccountText)
        val versionItem = DmTextItem.State(
            id = "version_and_delete",
            textColor = ColorValue.Res(R.color.dmInputDisable),
            textAppearance = R.style.Regular_70_Black,
            padding = Paddings.versionPadding,
            spannableText = versionAndDelete
        )
        list += listOf(logoutItem, globalLogoutItem, versionItem)

        // toList publishes a copy, so the local builder is never exposed to collectors.
        _listFlow.value = list.toList()
        // During load the Idle at the end of load is set anyway; this mainly matters for rebuilds
        // triggered from elsewhere.
        if (subscriptions != null || hasDigitalChequesSection) {
            _requestStateFlow.value = RequestState.Idle
        }
    }

    /**
     * Example: a user with onlyDigitalCheques = null shows the section with the switch off, while
     * null (request failed or receipts path) hides the section.
     */
    private fun applyAuthorizedUser(user: UserSelf.Authorized?) {
        if (user == null) {
            hasDigitalChequesSection = false
            onlyDigitalCheques = false
            return
        }
        val restricted = user.user.onlyDigitalCheques
        if (restricted != null) {
            hasDigitalChequesSection = true
            onlyDigitalCheques = restricted
        } else {
            hasDigitalChequesSection = true
            onlyDigitalCheques = false
        }
    }

    /**
     * Called in pairs around each cheque update; each call rebuilds the list so the switches pick
     * up the new state, and the second call also shows the saved or unchanged value.
     */
    private fun updateRequestState(isLoading: Boolean) {
        currentRequestState = if (isLoading) {
            RequestState.Progress()
        } else {
            RequestState.Idle
        }
        _requestStateFlowAlt.value = currentRequestState
        buildList()
    }

    private fun showGeneralError() {
        nav.showMessage(resManager.getString(ModelR.string.general_error), true)
    }

    /**
     * Optimistic update: pending changes first, then the request is sent. Example: switching an
     * SMS subscription from on to off puts off into pending; if the server fails, the confirmed
     * model still has on, which is copied back into pending before the rebuild.
     */
    private fun onSubscriptionChanged(subscription: Subscription) {
        pendingSubscriptions = withSubscription(pendingSubscriptions, subscription)
        safeSubscribe(null) {
            subscriptionsInteractor.updateSubscription(subscription)
                .subscribe(
                    {
                        // On success the confirmed state takes this switch's new value, so a later
                        // failure rolls back to this point.
                        subscriptions = withSubscription(subscriptions, subscription)
                    },
                    {
                        // On failure this switch reverts to its last confirmed value. The list
                        // is rebuilt so the switch flips back, then the error is shown.
                        val confirmed = subscriptions?.let { subscriptionOf(it, subscription) }
                        // If the confirmed model is null (load failed), pending becomes null too
                        // and the subscription section disappears on rebuild.
                        pendingSubscriptions = confirmed?.let { withSubscription(pendingSubscriptions, it) }
                        buildList()
                        showGeneralError()
                    }
                )
        }
    }

    /**
     * Returns a copy of model with only the field matching the subscription's subtype replaced; a
     * null model stays null. The when has no else, so Kotlin requires a branch for every
     * Subscription subtype here.
     */
    private fun withSubscription(model: UserSubscriptionsModel?, subscription: Subscription): UserSubscriptionsModel? =
        when (subscription) {
            is Subscription.MelviLorPush -> model?.copy(melvilorPush = subscription)
            is Subscription.ZoozavrPush -> model?.copy(zoozavrPush = subscription)
            is Subscription.AnswersPush -> model?.copy(answersPush = subscription)
            is Subscription.MelviLorEmail -> model?.copy(melvilorEmail = subscription)
            is Subscription.ZoozavrEmail -> model?.copy(zoozavrEmail = subscription)
            is Subscription.MelviLorSms -> model?.copy(melvilorSms = subscription)
            is Subscription.ZoozavrSms -> model?.copy(zoozavrSms = subscription)
            is Subscription.MelviLorViber -> model?.copy(melvilorViber = subscription)
            is Subscription.ZoozavrViber -> model?.copy(zoozavrViber = subscription)
            is Subscription.EshePush -> model?.copy(eshePush = subscription)
            is Subscription.EsheEmail -> model?.copy(esheEmail = subscription)
            is Subscription.EsheSms -> model?.copy(esheSms = subscription)
            is Subscription.EsheViber -> model?.copy(esheViber = subscription)
        }

    /**
     * Reads the field matching the subtype, which gives the confirmed value to roll back to.
     */
    private fun subscriptionOf(model: UserSubscriptionsModel, subscription: Subscription): Subscription =
        when (subscription) {
            is Subscription.MelviLorPush -> model.melvilorPush
            is Subscription.ZoozavrPush -> model.zoozavrPush
            is Subscription.AnswersPush -> model.answersPush
            is Subscription.MelviLorEmail -> model.melvilorEmail
            is Subscription.ZoozavrEmail -> model.zoozavrEmail
            is Subscription.MelviLorSms -> model.melvilorSms
            is Subscription.ZoozavrSms -> model.zoozavrSms
            is Subscription.MelviLorViber -> model.melvilorViber
            is Subscription.ZoozavrViber -> model.zoozavrViber
            is Subscription.EshePush -> model.eshePush
            is Subscription.EsheEmail -> model.esheEmail
            is Subscription.EsheSms -> model.esheSms
            is Subscription.EsheViber -> model.esheViber
        }

    /**
     * Enabling without an email opens the receipts page and sends nothing. With an email it sends
     * !digitalChequesOnly, e.g. false becomes true. Disabling always sends false. On failure
     * digitalChequesOnly is unchanged, so the rebuild in updateRequestState(false) flips the
     * switch back.
     */
    private fun onReceiveReceiptsToggle(enableReceipts: Boolean) {
        if (enableReceipts) {
            val email = authorizedUser?.user?.email
            if (email.isNullOrBlank()) {
                nav.openReceiptsPage("${uuid}ReceiptsPage")
            } else {
                val onlyDigitalChequesValue = !digitalChequesOnly
                viewModelScope.launch {
                    updateRequestState(true)
                    try {
                        withContext(Dispatchers.IO) {
                            userRepository.updateOnlyDigitalCheques(onlyDigitalChequesValue).await()
                        }
                        digitalChequesOnly = onlyDigitalChequesValue
                    } catch (t: Throwable) {
                        showGeneralError()
                    }
                    // Runs after both success and failure, rebuilding with the new or the
                    // unchanged value.
                    updateRequestState(false)
                }
            }
        } else {
            val newValue = false
            viewModelScope.launch {
                updateRequestState(true)
                try {
                    withContext(Dispatchers.IO) {
                        userRepository.updateOnlyDigitalCheques(newValue).await()
                    }
                    digitalChequesOnly = newValue
                } catch (t: Throwable) {
                    showGeneralError()
                }
                updateRequestState(false)
            }
        }
    }

    /**
     * Enabling only navigates and changes no field here; disabling sends false and clears
     * onlyDigitalCheques when the request succeeds.
     */
    private fun onDigitalChequesEnabled(enabled: Boolean) {
        if (enabled) {
            nav.openDigitalCheques()
        } else {
            viewModelScope.launch {
                updateRequestState(true)
                try {
                    withContext(Dispatchers.IO) {
                        userRepository.updateOnlyDigitalCheques(false).await()
                    }
                    onlyDigitalCheques = false
                } catch (t: Throwable) {
                    showGeneralError()
                }
                updateRequestState(false)
            }
        }
        // Runs as soon as launch returns, so these two steps happen before the update finishes and
        // also when enabling. The analytics call receives the confirmed subscriptions model, not
        // the cheque value.
        exchanger.put("EVENT_SETTINGS_CHANGED", true)
        analyticsUserPropertiesDelegate.updateSubscriptions(subscriptions)
    }

    private fun onLogoutClick() {
        _logoutDialogFlow.value = false
    }

    private fun onGlobalLogoutClick() {
        _logoutDialogFlow.value = true
    }

    /**
     * Tracks the event before navigating to account deletion.
     */
    private fun deleteAccountClick() {
        analytics.trackDeleteAccount(1)
        nav.openDeleteAccount()
    }

    /**
     * The first load is not a reload, so it never emits the reload event.
     */
    override fun start() {
        load(false)
    }

}
