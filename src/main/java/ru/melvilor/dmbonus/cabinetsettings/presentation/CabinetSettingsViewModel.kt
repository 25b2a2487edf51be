/*
 * Drives a settings screen by rebuilding one flat list of recycler items from mutable fields. The
 * list holds channel subscription switches (push, e-mail, SMS, Viber), a digital cheques section,
 * a receipts section, a version line and two logout entries. Loading, saving and logout steps are
 * separate action objects that are handed this view model, and its internal fields are open to
 * them within the module. Nothing derives the list on its own, so after any field change
 * rebuildItems has to run for itemsFlow to show it. Screen progress, per-action progress, the
 * logout dialog choice and the toolbar each have their own state flow.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetsettings.mapper.SwitchStateMapper
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Dependencies marked public or internal can be reached by other classes holding this instance.
 * distributionsMapper is private, but rebuildItems takes its strings and build config from it
 * rather than from resManager and buildConfigProvider. The private buildConfigProvider is read
 * only to build the logout flags.
 */
class CabinetSettingsViewModel(
    internal val nav: AppNavigator,
    internal val navDialog: DialogNavigator,
    val navReceipts: ReceiptsNavigator,
    val navChecks: ECheckNavigation,
    internal val subscriptionsInteractor: SubscriptionsInteractor,
    private val authOnLogoutUseCase: LogoutUseCase,
    private val distributionsMapper: SwitchStateMapper,
    internal val userRepository: UserSelfRepository,
    internal val feature: FeatureFlagManager,
    internal val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    internal val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    internal val analyticsUserPropertiesDelegate: AnalyticsPropertyTracker,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Screen-level state, changed here only back to Idle once data is known. Per-action progress
     * is tracked separately in `progressStateMutable`.
     */
    internal val requestStateMutable = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestStateMutable.asStateFlow()

    /**
     * The title string is resolved once, at construction. The left button is bound straight to
     * nav.pop, so the back arrow pops the navigator without passing through any handler in this
     * class.
     */
    private val _toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString2(R.string.cabinet_settings_title),
            type = DmToolbar.Type.CART_CENTER,
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = nav::pop
        )
    )
    val toolbarStateFlow = _toolbarState.asStateFlow()

    private val _items = MutableStateFlow<List<RecyclerItem>>(emptyList())
    /**
     * Holds the whole screen as one list. It stays empty until the first rebuildItems call, and
     * each later call replaces it entirely.
     */
    val itemsFlow = _items.asStateFlow()

    /**
     * The logout dialog to show: null none, false the plain logout, true the global one.
     */
    internal val messageMutable = MutableStateFlow<Boolean?>(null)
    /**
     * Nothing in this class resets it to null. Because a StateFlow does not re-emit an equal
     * value, a second false written while the first is still held reaches no collector.
     */
    val messageFlow: StateFlow<Boolean?> = messageMutable.asStateFlow()

    internal val progressStateMutable = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * Written only by setProgressVisible, which also copies the same value into
     * currentRequestState so that rebuilt switches receive it.
     */
    val progressStateFlow = progressStateMutable.asStateFlow()

    /**
     * With no replay, values emitted while nobody collects are not kept. The single extra buffer
     * slot lets one tryEmit succeed without waiting for a slow collector. Nothing in this class
     * emits into it.
     */
    internal val eventChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events = eventChannel.asSharedFlow()

    /**
     * The switches are built from subscriptionsCache. This field is only null-checked at the end
     * of rebuildItems and passed to analytics.
     */
    internal var subscriptions: UserSubscriptionsModel? = null
    /**
     * Source of every subscription switch. onSubscriptionChanged replaces it with a copy holding
     * the changed channel. It stays null if it was null, because the safe call yields null.
     */
    internal var subscriptionsCache: UserSubscriptionsModel? = null
    /**
     * When true the digital cheques section is built. It also lets the screen leave loading even
     * while subscriptions is null.
     */
    internal var hasDigitalCheques = false
    /**
     * Checked value of the digital cheques switch. Being private, it changes only through
     * applyAuthorized.
     */
    private var onlyDigitalCheques = false
    internal var receiveReceipts = false
    /**
     * Gates the receipts section, which is built independently of the digital cheques section, so
     * both can appear at once.
     */
    internal var receiptsAvailable = false
    /**
     * Only exactly true shows the receipts banner; null and false both hide it.
     */
    internal var electronicReceiptsFlag: Boolean? = null
    /**
     * Its user's e-mail decides whether turning receipts on opens the e-mail input first. A null
     * user counts as having no e-mail.
     */
    internal var authorizedUser: UserSelf.Authorized? = null
    /**
     * Progress state handed to every switch built in rebuildItems. Being private, it is changed
     * only by setProgressVisible.
     */
    private var currentRequestState: RequestState = RequestState.Idle
    /**
     * Chooses which of three bodies rebuildItems places above the cheque, receipts and footer
     * items.
     */
    internal var loadState = ScreenState.IDLE
    /**
     * Declared after every other property, so all the fields above are already initialized when
     * this instance is handed to it.
     */
    val exchangerCallback = CabinetSettingsChangeObserver(this)

    /**
     * A null user turns both flags off, so the cheque section disappears. Otherwise the section
     * shows, checked only when the user's flag is true; a null flag counts as false. It does not
     * rebuild the list, so callers follow it with rebuildItems.
     */
    internal fun applyAuthorized(authorized: UserSelf.Authorized?) {
        if (authorized == null) {
            hasDigitalCheques = false
            onlyDigitalCheques = false
            return
        }
        hasDigitalCheques = true
        onlyDigitalCheques = authorized.user.onlyDigitalCheques ?: false
    }

    override fun start() {
        loadSettings(false)
    }

    /**
     * Each call launches its own coroutine in viewModelScope, invoking the loader with that
     * coroutine's scope. Nothing cancels an earlier load, so a reload from the error item runs
     * alongside any load still in flight.
     */
    fun loadSettings(forceReload: Boolean = false) {
        viewModelScope.launch { CabinetSettingsLoadLambda(this@CabinetSettingsViewModel, forceReload)(this) }
    }

    /**
     * The switch shows its new value at once; the save's answer confirms it or reverts it.
     */
    private fun onSubscriptionChanged(subscription: Subscription) {
        // The when is an expression with no else, so every Subscription subtype must be listed; a
        // new subtype fails to compile until it is mapped to its field. Example: turning off
        // melvilorPush yields a cache copy where only melvilorPush is replaced.
        subscriptionsCache = when (subscription) {
            is Subscription.MelviLorPush -> subscriptionsCache?.copy(melvilorPush = subscription)
            is Subscription.ZoozavrPush -> subscriptionsCache?.copy(zoozavrPush = subscription)
            is Subscription.AnswersPush -> subscriptionsCache?.copy(answersPush = subscription)
            is Subscription.MelviLorEmail -> subscriptionsCache?.copy(melvilorEmail = subscription)
            is Subscription.ZoozavrEmail -> subscriptionsCache?.copy(zoozavrEmail = subscription)
            is Subscription.MelviLorSms -> subscriptionsCache?.copy(melvilorSms = subscription)
            is Subscription.ZoozavrSms -> subscriptionsCache?.copy(zoozavrSms = subscription)
            is Subscription.MelviLorViber -> subscriptionsCache?.copy(melvilorViber = subscription)
            is Subscription.ZoozavrViber -> subscriptionsCache?.copy(zoozavrViber = subscription)
            is Subscription.EshePush -> subscriptionsCache?.copy(eshePush = subscription)
            is Subscription.EsheEmail -> subscriptionsCache?.copy(esheEmail = subscription)
            is Subscription.EsheSms -> subscriptionsCache?.copy(esheSms = subscription)
            is Subscription.EsheViber -> subscriptionsCache?.copy(esheViber = subscription)
        }
        // The save starts whether or not the cache was null, through safeSubscribe with null as
        // its first argument.
        safeSubscribe(null) { saveSubscription(subscription) }
    }

    /**
     * The action's result is cast, not converted, so it must return a Disposable or this line
     * throws ClassCastException.
     */
    internal fun saveSubscription(subscription: Subscription): Disposable =
        SubscriptionSaveAction(this, subscription)() as Disposable

    /**
     * Enabling opens the digital cheques e-mail screen; disabling saves the user with the flag off.
     */
    private fun onDigitalChequesEnabled(enabled: Boolean) {
        // Enabling only navigates. Nothing in this method sets onlyDigitalCheques to true.
        if (enabled) {
            navChecks.openDigitalChequesEmail()
        } else {
            // viewModelScope runs on the main dispatcher, so only the block inside withContext
            // runs on IO. applyAuthorized and rebuildItems run back on the main thread.
            viewModelScope.launch {
                try {
                    val updated = withContext(Dispatchers.IO) {
                        // Reads the current user once from the repository's Rx source, suspending
                        // on await.
                        val authorized = userRepository.observeUserSelf().await()
                        val edited = authorized.copy(user = authorized.user.copy(onlyDigitalCheques = false))
                        // A result that is not Authorized becomes null, and applyAuthorized then
                        // hides the cheque section rather than failing.
                        userRepository.observeAuthorizedUser(edited).await() as? UserSelf.Authorized
                    }
                    // Example: the saved user comes back with onlyDigitalCheques false, so
                    // hasDigitalCheques is true and the rebuilt switch shows unchecked.
                    applyAuthorized(updated)
                    rebuildItems()
                } catch (e: Throwable) {
                    // A failed read or save leaves the flags and the list as they were, and only a
                    // generic error toast is shown.
                    exceptionHandlerDelegate.handle(e, CallerFinder.find(), false, true)
                    navDialog.showToast(resManager.getString2(R.string.general_toast_error))
                }
            }
        }
        // These two calls run at once in both branches, before the coroutine above finishes.
        // Listeners and analytics are therefore notified before the save's outcome is known, and
        // the analytics call reads subscriptions, not the cache.
        exchanger.setValueForKey(true, "EVENT_SETTINGS_CHANGED")
        analyticsUserPropertiesDelegate.trackSubscriptions(subscriptions)
    }

    /**
     * Receipts need an e-mail: without one the e-mail input opens and nothing is saved.
     */
    private fun onReceiveReceiptsToggle(isChecked: Boolean) {
        val email = authorizedUser?.user?.email
        // Blank counts as missing, so an e-mail of only spaces still opens the input. Only turning
        // receipts on is blocked this way; turning them off always saves.
        if (isChecked && email.isNullOrBlank()) {
            navReceipts.openEnterEmail(uuid + "ReceiptsPage")
        } else {
            viewModelScope.launch { updateReceiptsSubscription(isChecked) }
        }
    }

    /**
     * Suspends until the coroutine object built from this view model and the new value has
     * finished.
     */
    internal suspend fun updateReceiptsSubscription(enabled: Boolean) = LoadUserSettingsCoroutine(this, enabled)()

    /**
     * Neither logout click logs out. Each only publishes which dialog to show through messageFlow,
     * and logging out waits until logout is called.
     */
    private fun onLogoutClick() {
        messageMutable.value = false
    }

    private fun onGlobalLogoutClick() {
        messageMutable.value = true
    }

    /**
     * Logs out (on every device when global), showing progress meanwhile, and leaves the screen.
     */
    fun logout(global: Boolean) {
        // Flags are whether this is a zoo build, then global. onStart shows progress before the
        // request is collected. onEach resets state for every emitted value. catch sits after
        // onEach, so it also receives errors thrown by the reset, and the flow then completes
        // without rethrowing.
        authOnLogoutUseCase.observe(UserAuthFlags(BuildConfigChecks.isZooBuild(buildConfigProvider), global))
            .onEach { CabinetSettingsResetStateAction(this).resetState() }
            .onStart { CabinetSettingsSetProgressAction(this@CabinetSettingsViewModel).setProgress() }
            .catch { ShowGeneralErrorAction(this@CabinetSettingsViewModel)(this, it) }
            .launchIn(viewModelScope)
    }

    fun setProgressVisible(visible: Boolean) {
        val state: RequestState = when (visible) {
            true -> RequestState.Progress()
            else -> RequestState.Idle
        }
        // Stored before publishing and rebuilding, so every switch built below receives the new
        // state. true becomes a fresh Progress and false becomes Idle.
        currentRequestState = state
        progressStateMutable.value = state
        rebuildItems()
    }

    fun rebuildItems() {
        val result = mutableListOf<RecyclerItem>()

        // In IDLE with a null cache this adds nothing, so only the cheque, receipts and footer
        // items appear.
        when (loadState) {
            ScreenState.IDLE -> subscriptionsCache?.let { model ->
                val state = currentRequestState
                // Each switch's click lambda calls onChanged with a copy of its own channel, taken
                // from the model captured here, passing the switch's isSelected as copy's first
                // argument. Example: flipping the melvilor push switch calls
                // onChanged(model.melvilorPush.copy(false)).
                val onChanged = ::onSubscriptionChanged
                // Strings and build config come from the mapper, not from resManager and
                // buildConfigProvider.
                val strings = distributionsMapper.resManager
                val buildConfig = distributionsMapper.buildConfigProvider
                val subscriptionItems = mutableListOf<RecyclerItem>()

                // Eshe builds get one eshe switch per channel, plus the answers switch in push
                // only. Other builds get a melvilor switch and a zoozavr switch per channel, with
                // answers also added under push.
                if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                    subscriptionItems += TitleItem.State(
                        id = "push_distributions_title",
                        title = strings.getString2(R.string.cabinet_push_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_eshe_switch",
                        strings.getString2(R.string.cabinet_distributions_eshe),
                        model.eshePush.isEnabled,
                        state
                    ) { onChanged(model.eshePush.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_answers_switch",
                        strings.getString2(R.string.cabinet_answers_title),
                        model.answersPush.isEnabled,
                        state
                    ) { onChanged(model.answersPush.copy(it.isSelected)) }
                } else {
                    subscriptionItems += TitleItem.State(
                        id = "push_distributions_title",
                        title = strings.getString2(R.string.cabinet_push_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_dm_switch",
                        strings.getString2(R.string.cabinet_distributions_dm_title),
                        model.melvilorPush.isEnabled,
                        state
                    ) { onChanged(model.melvilorPush.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrPush.isEnabled,
                        state
                    ) { onChanged(model.zoozavrPush.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_answers_switch",
                        strings.getString2(R.string.cabinet_answers_title),
                        model.answersPush.isEnabled,
                        state
                    ) { onChanged(model.answersPush.copy(it.isSelected)) }
                }

                // Push and Viber headers use the same title strings in both branches, while the
                // non-eshe e-mail and SMS headers use their updated variants. Push and e-mail
                // headers allow three lines; SMS and Viber headers allow two.
                if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                    subscriptionItems += TitleItem.State(
                        id = "email_distributions_title",
                        title = strings.getString2(R.string.cabinet_email_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "email_distributions_eshe_switch",
                        strings.getString2(R.string.cabinet_distributions_eshe),
                        model.esheEmail.isEnabled,
                        state
                    ) { onChanged(model.esheEmail.copy(it.isSelected)) }
                } else {
                    subscriptionItems += TitleItem.State(
                        id = "email_distributions_title",
                        title = strings.getString2(R.string.cabinet_email_distributions_updated_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "email_distributions_dm_switch",
                        strings.getString2(R.string.cabinet_distributions_dm_title),
                        model.melvilorEmail.isEnabled,
                        state
                    ) { onChanged(model.melvilorEmail.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "email_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrEmail.isEnabled,
                        state
                    ) { onChanged(model.zoozavrEmail.copy(it.isSelected)) }
                }

                if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                    subscriptionItems += TitleItem.State(
                        id = "sms_distributions_title",
                        title = strings.getString2(R.string.cabinet_sms_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 2
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "sms_distributions_eshe_switch",
                        strings.getString2(R.string.cabinet_distributions_eshe),
                        model.esheSms.isEnabled,
                        state
                    ) { onChanged(model.esheSms.copy(it.isSelected)) }
                } else {
                    subscriptionItems += TitleItem.State(
                        id = "sms_distributions_title",
                        title = strings.getString2(R.string.cabinet_sms_distributions_updated_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 2
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "sms_distributions_dm_switch",
                        strings.getString2(R.string.cabinet_distributions_dm_title),
                        model.melvilorSms.isEnabled,
                        state
                    ) { onChanged(model.melvilorSms.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "sms_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrSms.isEnabled,
                        state
                    ) { onChanged(model.zoozavrSms.copy(it.isSelected)) }
                }

                if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                    subscriptionItems += TitleItem.State(
                        id = "viber_distributions_title",
                        title = strings.getString2(R.string.cabinet_viber_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 2
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "viber_distributions_eshe_switch",
                        strings.getString2(R.string.cabinet_distributions_eshe),
                        model.esheViber.isEnabled,
                        state
                    ) { onChanged(model.esheViber.copy(it.isSelected)) }
                } else {
                    subscriptionItems += TitleItem.State(
                        id = "viber_distributions_title",
                        title = strings.getString2(R.string.cabinet_viber_distributions_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 2
                    )
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "viber_distributions_dm_switch",
                        strings.getString2(R.string.cabinet_distributions_dm_title),
                        model.melvilorViber.isEnabled,
                        state
                    ) { onChanged(model.melvilorViber.copy(it.isSelected)) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "viber_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrViber.isEnabled,
                        state
                    ) { onChanged(model.zoozavrViber.copy(it.isSelected)) }
                }

                // Added once, after all four channel blocks, so the channels always appear in the
                // order push, e-mail, SMS, Viber.
                result.addAll(subscriptionItems)
            }

            // Its reload button calls loadSettings, which launches the loader again. It uses the
            // same height of 400 as the progress item below.
            ScreenState.ERROR -> result.add(
                RequestState.Error(
                    id = "cabinet_settings_galvenor_subscriptions_error_state",
                    height = 400,
                    message = resManager.getString2(R.string.general_error),
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                    reloadClicked = ::loadSettings
                )
            )

            ScreenState.PROGRESS -> {
                result.add(
                    RequestState.Progress(
                        id = "cabinet_settings_galvenor_subscriptions_progress_state",
                        height = 400
                    )
                )
            }
        }
        // Independent of loadState, so this section appears even while subscriptions are loading
        // or have failed.
        if (hasDigitalCheques) {
            // Read once per rebuild; the click lambda below captures this value, not the live
            // field.
            val checked = onlyDigitalCheques
            val state = currentRequestState
            val onClick = ::onDigitalChequesEnabled
            val strings = distributionsMapper.resManager
            val chequeItems = mutableListOf<RecyclerItem>()
            chequeItems += TitleItem.State(
                id = "digital_cheques_title",
                title = strings.getString2(R.string.cabinet_digital_cheque_title),
                titleStyle = R.style.Bold_150B_BaseDark,
                maxLines = 3
            )
            // The banner shows only on eshe builds, and only while the switch is off; it is
            // dropped once onlyDigitalCheques is true.
            if (BuildConfigChecks.isEsheBuild(distributionsMapper.buildConfigProvider) && !checked) {
                chequeItems += NotificationItem.State(
                    id = "",
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(
                        strings.getString2(R.string.cabinet_distributions_digital_cheques_notification),
                        TextStyleToken.Regular.f100 + ColorToken.Text.primary
                    ),
                    fill = NotificationItem.Fill.BaseLight,
                    leadingIcon = ImageValue.Res(R.drawable.ic_cabinet_distributions_digital_cheques_notification),
                    paddings = DpRectPresets.notificationPadding,
                    margins = DpRectPresets.notificationMargin
                )
            }
            // Ignores the switch's own isSelected and passes the inverse of the value captured at
            // build time. Built checked, a click calls onDigitalChequesEnabled(false), which saves
            // the flag off. Built unchecked, it calls it with true, which opens the e-mail screen.
            chequeItems += SwitchStateMapper.createSwitchState(
                "digital_cheques_switch",
                strings.getString2(R.string.cabinet_digital_cheques_title),
                checked,
                state
            ) { onClick(!checked) }
            result.addAll(chequeItems)
        }
        if (receiptsAvailable) {
            val checked = receiveReceipts
            val showNotification = electronicReceiptsFlag == true
            val state = currentRequestState
            val onToggle = ::onReceiveReceiptsToggle
            val strings = distributionsMapper.resManager
            val receiptItems = mutableListOf<RecyclerItem>()
            receiptItems += TitleItem.State(
                id = "digital_cheques_title",
                title = strings.getString2(R.string.cabinet_digital_cheque_title),
                titleStyle = R.style.Bold_150B_BaseDark,
                maxLines = 3
            )
            if (showNotification) {
                receiptItems += NotificationItem.State(
                    id = "",
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(
                        strings.getString2(R.string.electronic_receipts_toggle_title),
                        TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    fill = NotificationItem.Fill.BrandLight,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_receipt),
                    paddings = DpRectPresets.notificationPadding,
                    margins = DpRectPresets.notificationMargin
                )
            }
            // Unlike the cheque switch, this one forwards its own new value. Turning it on with no
            // e-mail therefore opens the e-mail input instead of saving.
            receiptItems += SwitchStateMapper.createSwitchState(
                "digital_cheques_switch",
                strings.getString2(R.string.cabinet_digital_cheques_title),
                checked,
                state
            ) { onToggle(it.isSelected) }
            result.addAll(receiptItems)
        }

        // Footer items follow in every load state: this version line with a 20 dp top padding,
        // then global logout, then plain logout.
        result += DmTextItem.State(
            id = "version_code",
            text = resManager.getFormattedString(R.string.app_version, "18.0.0"),
            textColor = ColorToken.Base.light1,
            appearance = R.style.Regular_125_BaseDark,
            padding = DpRect(0.dp, 20.dp, 0.dp, 0.dp)
        )

        result += DmTextItem.State(
            id = "logout_global",
            text = resManager.getString2(R.string.cabinet_personal_data_global_logout_tv),
            textColor = ColorToken.Base.light1,
            appearance = R.style.Regular_125_BaseDark,
            click = ::onGlobalLogoutClick
        )

        // Plain logout alone takes its text color from a color resource rather than a token, and
        // its click only sets messageFlow to false.
        result += DmTextItem.State(
            id = "logout",
            text = resManager.getString2(R.string.cabinet_personal_data_logout_tv),
            textColor = ColorValue.Res(R.color.focus_normal),
            appearance = R.style.Regular_125_BaseDark,
            click = ::onLogoutClick,
            padding = DpRectPresets.logoutPadding
        )

        // The list is published before the screen state below is changed.
        _items.value = result
        // The screen leaves the loading state once subscriptions or digital cheques are known
        if (subscriptions != null || hasDigitalCheques) {
            // Checks subscriptions, not subscriptionsCache. If only the cache is set and there are
            // no digital cheques, the state is left as it was.
            requestStateMutable.value = RequestState.Idle
        }
    }
}
