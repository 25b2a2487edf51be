/*
 * Backs the profile settings screen: it holds the user's distribution subscriptions and cheque and
 * receipt preferences in fields, and rebuildItems turns them into a flat list of row states
 * published through itemsFlow. Each switch row carries a handler that calls back into this view
 * model, which writes the change on the IO dispatcher, wraps the request in setLoading(true) and
 * setLoading(false), and so rebuilds the list with the pending state on every switch. Because
 * setLoading always ends in rebuildItems, a field changed just before it becomes visible, while a
 * field changed without a later rebuild stays hidden. Logging out either goes through the logout
 * use case here or through a session exit screen, whose successful exit is picked up in init and
 * completes the logout. Loading is handed to SettingsRefreshLambda, which receives the whole view
 * model.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.personaldataandsettings.mapper.AnswersPushSettingMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.AnswersPushSubscriptionMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelviLorEmailToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelviLorPushSubscriptionMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelviLorSmsToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.MelviLorViberToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.DigitalChequesToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheEmailToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EshePushSubscriptionMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheSmsToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.EsheViberToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.SettingsSwitchHandler
import ru.melvilor.dmbonus.personaldataandsettings.mapper.SwitchItemStateFactory
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrEmailSubscriptionMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrPushSubscriptionMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrSmsToggleMapper
import ru.melvilor.dmbonus.personaldataandsettings.mapper.ZoozavrViberToggleMapper
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.user.session.api.navigation.UserSessionNavigator
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Dependencies arrive through the constructor; feature and sessionExitExecutor are plain
 * parameters, read only in property initializers and the init block and not kept as properties,
 * while savedStateHandle goes to the base class.
 */
class PersonalDataSettingsViewModel(
    internal val nav: AppNavigator,
    internal val navDialog: DialogNavigator,
    private val navPersonalDataSettings: PersonalDataNavigator,
    private val navCabinet: CabinetNavigator,
    private val navReceipts: ReceiptsNavigator,
    private val navChecks: ECheckNavigation,
    private val navUserSession: UserSessionNavigator,
    internal val subscriptionsInteractor: SubscriptionsInteractor,
    private val authOnLogoutUseCase: LogoutUseCase,
    private val distributionsMapper: SwitchItemStateFactory,
    internal val userRepository: UserSelfRepository,
    feature: FeatureFlagManager,
    internal val exceptionHandlerDelegate: ErrorReporter,
    internal val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    private val profileAnalytics: ProfileReporter,
    private val analyticsUserPropertiesDelegate: AnalyticsPropertyTracker,
    sessionExitExecutor: dagger.Lazy<SessionExitExecutor>,
    private val buildConfig: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Decides both what the logout row does and whether the global logout row is shown; unlike
     * receiptsEnabled and digitalChequesEnabled below, it is a delegated property, so each read
     * goes through the delegate returned by lazyBooleanFlag.
     */
    private val userSessionsFeatureFlag by feature.lazyBooleanFlag(FeatureFlag.UserSessionsFeature)
    /**
     * Within this class it is only ever reset to Idle, at the end of rebuildItems and only once
     * subscriptions or digital cheque access are present.
     */
    internal val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    internal val requestStateReadOnly = requestStateFlow.asStateFlow()

    /**
     * Holds the whole list of row states; each rebuildItems call replaces it as a whole rather
     * than editing it in place.
     */
    private val itemsFlow = MutableStateFlow<List<Any>>(listOf())
    internal val itemsReadOnly = itemsFlow.asStateFlow()

    /**
     * Starts as null, meaning no logout has been asked for yet; as a StateFlow it does not emit a
     * value equal to the one it already holds.
     */
    internal val authorizedFlow = MutableStateFlow<Boolean?>(null)
    internal val authorizedReadOnly = authorizedFlow.asStateFlow()

    /**
     * Mirrors requestState on every setLoading call, so observers see Progress while a write or
     * logout runs and Idle afterwards.
     */
    internal val loadingStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    internal val loadingStateReadOnly = loadingStateFlow.asStateFlow()

    /**
     * One slot of extra buffer lets tryEmit succeed while no collector is waiting, keeping at most
     * one unread event.
     */
    internal val eventFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    internal val events = eventFlow.asSharedFlow()

    /**
     * Chooses which subscription block rebuildItems draws: the switch groups in IDLE, an error row
     * with retry in ERROR, or a progress row in PROGRESS.
     */
    internal var screenState = LoadState2.IDLE

    /**
     * Last model the server confirmed; onSubscriptionChanged rolls subscriptionsModel back to it
     * on failure, and a non-null value counts as a successful load in rebuildItems.
     */
    internal var subscriptions: UserSubscriptionsModel? = null
    /**
     * Model the switches render; it may hold an optimistic change the server has not confirmed
     * yet. While it is null, the IDLE state shows no subscription rows at all.
     */
    internal var subscriptionsModel: UserSubscriptionsModel? = null

    /**
     * When true, rebuildItems adds the digital cheques title and switch;
     * updateDigitalChequesAccess sets it true for any non-null user.
     */
    internal var hasDigitalChequesAccess = false
    /**
     * Value shown by the digital cheques switch; being private, it is set only by this class and
     * its companion extension.
     */
    private var onlyDigitalCheques = false
    /**
     * Value shown by the receipts switch; after a save it is true only when the saved user's
     * onlyDigitalCheques flag is exactly true.
     */
    internal var receiveReceiptsEnabled = false
    /**
     * When true, rebuildItems adds the receipts block, and updateOnlyDigitalCheques no longer
     * recomputes digital cheque access after a save.
     */
    internal var showReceiptsToggle = false

    /**
     * Only true shows the receipts notification above the switch; null and false both hide it.
     */
    internal var receiveReceipts: Boolean? = null
    /**
     * User whose cheque flag updateOnlyDigitalCheques writes and whose e-mail decides whether
     * receipts can be enabled; while it is null, cheque updates return at once.
     */
    internal var authorizedUser: UserSelf.Authorized? = null

    /**
     * Both flags are read once, while the view model is constructed, so this instance keeps the
     * values it started with.
     */
    internal val receiptsEnabled: Boolean = feature.isEnabled(FeatureFlag.Receipts)
    internal val digitalChequesEnabled: Boolean = feature.isEnabled(FeatureFlag.DigitalCheques)

    /**
     * Progress while a write or logout runs and Idle otherwise; rebuildItems passes it as the
     * state of every switch row.
     */
    private var requestState: RequestState = RequestState.Idle
    /**
     * Receives this view model while it is still being constructed: the properties declared above
     * are already set, but the init block has not run yet.
     */
    internal val callbacks = SettingsValueObserver(this)

    init {
        // get() resolves the lazily provided executor here, during construction. Each exit that
        // passes the filter completes the logout and clears the exchanger's cache, and collection
        // stops when viewModelScope is cancelled.
        sessionExitExecutor.get().state
            .logoutSuccess()
            .onEach {
                // The second flag, which logout fills from its global argument, is fixed to false
                // here, so this path logs out of this device only.
                authOnLogoutUseCase.logout(UserAuthFlags(BuildConfigChecks.isZooBuild(buildConfig), false))
                // Cleared only after the logout call has returned.
                exchanger.clearCache()
            }.launchIn(viewModelScope)
    }

    /**
     * Builds the complete list from the current fields and publishes it, keeping no state of its
     * own, so it can run after any field change. Blocks come in a fixed order: subscriptions
     * according to screenState, digital cheques, receipts, the logout rows, then the version and
     * delete-account text.
     */
    internal fun rebuildItems() {
        val items = mutableListOf<Any>()
        // Shared by the error and progress rows, so both placeholders take the same height.
        val height = 400
        when (screenState) {
            LoadState2.IDLE -> {
                // In IDLE with subscriptionsModel null nothing is added here, and the list starts
                // with the cheque blocks.
                subscriptionsModel?.let { model ->
                    val onSubscriptionClick = ::onSubscriptionChanged

                    // Each switch gets a mapper built from the current model and the shared
                    // callback, so a tap reports a changed Subscription to onSubscriptionChanged.
                    // The eshe build yields 9 rows here (the push title with 2 switches, then a
                    // title with 1 switch for each of email, SMS and Viber); other builds yield 13
                    // (the push title with 3 switches, then a title with 2 switches for each other
                    // channel).
                    buildList<Any> {
                        // The build check is repeated for each channel, so channels keep the order
                        // push, email, SMS, Viber on every build.
                        if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                            add(
                                TitleItem.State(
                                    id = "push_distributions_title",
                                    title = resManager.getString(R.string.cabinet_push_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "push_distributions_eshe_switch",
                                    title = resManager.getString(R.string.settings_distributions_eshe),
                                    isOn = model.eshePush.isEnabled,
                                    state = requestState,
                                    onValueChanged = EshePushSubscriptionMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            // This branch uses AnswersPushSubscriptionMapper, while the other
                            // branch uses AnswersPushSettingMapper for the same answersPush field.
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "push_distributions_answers_switch",
                                    title = resManager.getString(R.string.cabinet_answers_title),
                                    isOn = model.answersPush.isEnabled,
                                    state = requestState,
                                    onValueChanged = AnswersPushSubscriptionMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        } else {
                            // Same id and title as the eshe branch, so only the switches below
                            // differ between builds.
                            add(
                                TitleItem.State(
                                    id = "push_distributions_title",
                                    title = resManager.getString(R.string.cabinet_push_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "push_distributions_dm_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_dm_title),
                                    isOn = model.melvilorPush.isEnabled,
                                    state = requestState,
                                    onValueChanged = MelviLorPushSubscriptionMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "push_distributions_zoo_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_zoo_title),
                                    isOn = model.zoozavrPush.isEnabled,
                                    state = requestState,
                                    onValueChanged = ZoozavrPushSubscriptionMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            // The answers switch closes the push group on both builds, reading the
                            // same answersPush field.
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "push_distributions_answers_switch",
                                    title = resManager.getString(R.string.cabinet_answers_title),
                                    isOn = model.answersPush.isEnabled,
                                    state = requestState,
                                    onValueChanged = AnswersPushSettingMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        }
                        if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                            add(
                                TitleItem.State(
                                    id = "email_distributions_title",
                                    title = resManager.getString(R.string.cabinet_email_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 3,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "email_distributions_eshe_switch",
                                    title = resManager.getString(R.string.settings_distributions_eshe),
                                    isOn = model.esheEmail.isEnabled,
                                    state = requestState,
                                    onValueChanged = EsheEmailToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        } else {
                            // Unlike the eshe branch, the email title here comes from the updated
                            // string resource.
                            add(
                                TitleItem.State(
                                    id = "email_distributions_title",
                                    title = resManager.getString(R.string.cabinet_email_distributions_updated_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 3,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "email_distributions_dm_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_dm_title),
                                    isOn = model.melvilorEmail.isEnabled,
                                    state = requestState,
                                    onValueChanged = MelviLorEmailToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "email_distributions_zoo_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_zoo_title),
                                    isOn = model.zoozavrEmail.isEnabled,
                                    state = requestState,
                                    onValueChanged = ZoozavrEmailSubscriptionMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        }
                        if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                            add(
                                TitleItem.State(
                                    id = "sms_distributions_title",
                                    title = resManager.getString(R.string.cabinet_sms_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "sms_distributions_eshe_switch",
                                    title = resManager.getString(R.string.settings_distributions_eshe),
                                    isOn = model.esheSms.isEnabled,
                                    state = requestState,
                                    onValueChanged = EsheSmsToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        } else {
                            // As with email, non-eshe builds use the updated SMS title.
                            add(
                                TitleItem.State(
                                    id = "sms_distributions_title",
                                    title = resManager.getString(R.string.cabinet_sms_distributions_updated_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "sms_distributions_dm_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_dm_title),
                                    isOn = model.melvilorSms.isEnabled,
                                    state = requestState,
                                    onValueChanged = MelviLorSmsToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "sms_distributions_zoo_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_zoo_title),
                                    isOn = model.zoozavrSms.isEnabled,
                                    state = requestState,
                                    onValueChanged = ZoozavrSmsToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        }
                        if (BuildConfigChecks.isEsheBuild(buildConfig)) {
                            add(
                                TitleItem.State(
                                    id = "viber_distributions_title",
                                    title = resManager.getString(R.string.cabinet_viber_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "viber_distributions_eshe_switch",
                                    title = resManager.getString(R.string.settings_distributions_eshe),
                                    isOn = model.esheViber.isEnabled,
                                    state = requestState,
                                    onValueChanged = EsheViberToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        } else {
                            // Viber keeps the same title on both builds, unlike email and SMS.
                            add(
                                TitleItem.State(
                                    id = "viber_distributions_title",
                                    title = resManager.getString(R.string.cabinet_viber_distributions_title),
                                    titleStyle = R.style.Bold_150B_BaseDark,
                                    maxLines = 2,
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "viber_distributions_dm_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_dm_title),
                                    isOn = model.melvilorViber.isEnabled,
                                    state = requestState,
                                    onValueChanged = MelviLorViberToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                            add(
                                SwitchItemStateFactory.createSwitchState(
                                    id = "viber_distributions_zoo_switch",
                                    title = resManager.getString(R.string.cabinet_distributions_zoo_title),
                                    isOn = model.zoozavrViber.isEnabled,
                                    state = requestState,
                                    onValueChanged = ZoozavrViberToggleMapper(
                                        subscriptions = model,
                                        onSubscriptionClick
                                    )
                                )
                            )
                        }
                    }.let {
                        // Added first, so in IDLE the subscription rows come before every other
                        // block.
                        items.addAll(it)
                    }
                }
            }

            LoadState2.ERROR -> {
                // ::load is resolved against the type reloadClicked expects; the no-argument
                // overload launches load(false) in viewModelScope.
                items += RequestState.Error(
                    id = "cabinet_settings_galvenor_subscriptions_error_state",
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                    message = resManager.getString(R.string.general_error),
                    height = height,
                    reloadClicked = ::load
                )
            }
            LoadState2.PROGRESS -> {
                // Stands in for the switches only; the cheque, logout and version rows below are
                // still added.
                items += RequestState.Progress(
                    id = "cabinet_settings_galvenor_subscriptions_progress_state",
                    height = height
                )
            }
        }
        // Shown whenever updateDigitalChequesAccess has granted access, independently of
        // screenState.
        if (hasDigitalChequesAccess) {
            // Copied into a local so the switch's displayed value and its mapper receive the same
            // value.
            val isOnlyDigital = onlyDigitalCheques
            buildList<Any> {
                add(
                    TitleItem.State(
                        id = "digital_cheques_title",
                        title = resManager.getString(R.string.cabinet_digital_cheque_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3,
                    )
                )
                // DigitalChequesToggleMapper receives the current value as well as the callback,
                // which takes the requested new value.
                add(
                    SwitchItemStateFactory.createSwitchState(
                        id = "digital_cheques_switch",
                        title = resManager.getString(R.string.cabinet_digital_cheques_title),
                        isOn = isOnlyDigital,
                        state = requestState,
                        onValueChanged = DigitalChequesToggleMapper(isOnlyDigital, ::onDigitalChequesEnabled)
                    )
                )
            }.let {
                items.addAll(it)
            }
        }
        // Checked independently of hasDigitalChequesAccess, so both cheque blocks can appear in
        // the same list.
        if (showReceiptsToggle) {
            val receiptsValue = receiveReceiptsEnabled
            val showReceiptsNotification = receiveReceipts == true
            buildList<Any> {
                add(
                    TitleItem.State(
                        id = "digital_cheques_title",
                        title = resManager.getString(R.string.cabinet_digital_cheque_title),
                        titleStyle = R.style.Bold_150B_BaseDark,
                        maxLines = 3,
                    )
                )
                if (showReceiptsNotification) {
                    // Added only when receiveReceipts is exactly true; it uses the receipts toggle
                    // title string as its message.
                    add(
                        NotificationItem.State(
                            id = "",
                            size = NotificationItem.Size.Medium,
                            title = TextValueState(
                                resManager.getString(R.string.electronic_receipts_toggle_title),
                                TextStyleToken.Regular.f100 + ColorToken.Text.primary
                            ),
                            fill = NotificationItem.Fill.BrandLight,
                            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_receipt),
                            paddings = DpRectPresets.notificationPadding,
                            margins = DpRectPresets.notificationMargin,
                        )
                    )
                }
                // SettingsSwitchHandler forwards the tapped value to onReceiveReceiptsToggle,
                // which may open the e-mail screen instead of saving.
                add(
                    SwitchItemStateFactory.createSwitchState(
                        id = "digital_cheques_switch",
                        title = resManager.getString(R.string.cabinet_digital_cheques_title),
                        isOn = receiptsValue,
                        state = requestState,
                        onValueChanged = SettingsSwitchHandler(
                            onClick = ::onReceiveReceiptsToggle
                        )
                    )
                )
            }.let {
                items.addAll(it)
            }
        }
        // Always present; what a tap does depends on the user sessions flag, as decided in
        // onLogoutClick.
        items += DmTextItem.State(
            id = "logout",
            text = resManager.getString(R.string.cabinet_personal_data_logout_tv),
            appearance = R.style.Regular_100_BaseDark,
            textColor = ColorValue.Res(R.color.focus_normal),
            padding = DpRectPresets.logoutPadding,
            click = ::onLogoutClick
        )
        // The global logout row appears only while user sessions are off, which is also the only
        // case where onLogoutClick sets authorizedFlow.
        if (!userSessionsFeatureFlag) {
            items += DmTextItem.State(
                id = "logout_global",
                text = resManager.getString(R.string.cabinet_personal_data_global_logout_tv),
                appearance = R.style.Regular_100_BaseDark,
                textColor = ColorToken.Base.light1,
                click = ::onGlobalLogoutClick
            )
        }

        // Version line followed by the delete-account text whose annotated spans become clickable links
        val appVersion = resManager.getFormattedString(R.string.app_version, buildConfig.versionName)
        // getText keeps the string resource's styling, including the Annotation spans that mark
        // where links go.
        val deleteAccountText = resManager.getText(R.string.delete_account_text)
        // The colour is resolved against the context that resManager exposes.
        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        // A single link, keyed delete_account, whose tap runs deleteAccountClick.
        val links = listOf(SpannableUtils.LinkModel("delete_account", ::deleteAccountClick))
        // spanned is a fixed copy used to look up annotations, and clickableText is a separate
        // mutable copy that receives the link spans, so setLinkSpan reads from one and writes into
        // the other.
        val spanned = SpannedString(deleteAccountText)
        val clickableText = SpannableString(spanned)
        // Collects every Annotation span across the whole text, from index 0 up to its length.
        val annotations = spanned.getSpans(0, deleteAccountText.length, Annotation::class.java)
        if (annotations != null) {
            // For each link model, its key and click handler go to SpannableUtils together with
            // the annotations found above.
            for (link in links) {
                SpannableUtils.setLinkSpan(link.key, spanned, clickableText, annotations, linkColor, link.onClick)
            }
        }
        // Joins the version string, a line break and the clickable delete-account text into one
        // spanned text for a single item.
        val versionAndDeleteText = SpannableStringBuilder()
        versionAndDeleteText.append(appVersion)
        versionAndDeleteText.append("\n")
        versionAndDeleteText.append(clickableText)

        items += DmTextItem.State(
            id = "version_and_delete",
            spannedText = versionAndDeleteText,
            textColor = ColorToken.Base.light1,
            appearance = R.style.Regular_70_BaseDark,
            padding = DpRectPresets.lastParagraphRect
        )

        // Published only after the list is complete, so collectors never see a partial list.
        itemsFlow.value = items

        // A confirmed subscriptions model or digital cheque access counts as success; with
        // neither, requestStateFlow keeps whatever value it already had.
        val isSuccess = subscriptions != null || hasDigitalChequesAccess

        if (isSuccess) {
            requestStateFlow.value = RequestState.Idle
        }
    }

    internal fun setLoading(loading: Boolean) {
        // true becomes a new Progress and false becomes Idle; callers pair true and false around
        // each request.
        requestState = loading.takeIf { it }?.let {
            RequestState.Progress()
        } ?: RequestState.Idle

        loadingStateFlow.value = requestState
        // Every loading change rebuilds the list, so the switches pick up the new state together
        // with any field set just before.
        rebuildItems()
    }

    override fun start() {
        // The first load runs in viewModelScope with notify set to false, and it is cancelled
        // together with the view model.
        viewModelScope.launch {
            load(false)
        }
    }

    /**
     * Loads subscriptions and, by the flags, the user's cheque settings, then rebuilds the list;
     * notify shows the receipts snackbar when only electronic receipts are on.
     */
    suspend fun load(notify: Boolean) = coroutineScope {
        // The lambda gets this scope, so coroutineScope returns only after everything launched in
        // it has finished, and a failing child cancels the others and rethrows here.
        SettingsRefreshLambda(this@PersonalDataSettingsViewModel, notify)(this)
    }

    internal fun load() {
        // Non-suspend entry point for callbacks such as the error row's retry; each call starts
        // its own load, so repeated taps can run loads side by side.
        viewModelScope.launch { load(false) }
    }

    /**
     * The switch shows the new value at once; the confirmed model comes back from the server, or
     * the rows return to the last confirmed one on failure.
     */
    private fun onSubscriptionChanged(subscription: Subscription) {
        // Every branch copies through model?, so with no loaded model the optimistic model stays
        // null while the update is still sent. For example, a tap on the Zoozavr SMS switch
        // replaces only zoozavrSms and leaves every other field as it was.
        val model = subscriptionsModel
        subscriptionsModel = when (subscription) {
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
        viewModelScope.launch {
            // This first rebuild shows the optimistic model together with Progress on every
            // switch.
            setLoading(true)
            runCatching {
                // The Rx result is awaited on the IO dispatcher, and its value becomes the new
                // confirmed model.
                withContext(Dispatchers.IO) { subscriptionsInteractor.updateSubscription(subscription).await() }
            }.onSuccess {
                // Both copies take the server's answer, which can differ from the optimistic
                // change.
                subscriptions = it
                subscriptionsModel = it
                // Sets the settings-changed key on the exchanger and passes the new model to the
                // analytics user properties.
                exchanger.setValueForKey(true, "EVENT_SETTINGS_CHANGED")
                analyticsUserPropertiesDelegate.trackSubscriptions(it)
            }.onFailure {
                // Rolls back to the last confirmed model; the rows show it again at the
                // setLoading(false) rebuild below.
                subscriptionsModel = subscriptions
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
                showGeneralError()
            }
            // Runs after either outcome, ending Progress and rebuilding with the final model.
            setLoading(false)
        }
    }

    /**
     * Turning receipts on needs an e-mail: without one the e-mail request opens, keyed by uuid
     * plus "ReceiptsPage", and nothing is written.
     */
    private fun onReceiveReceiptsToggle(enableReceipts: Boolean) {
        // With authorizedUser null the chain yields null, so enabling also opens the e-mail
        // screen; a blank e-mail does the same, while disabling always goes on to save.
        if (enableReceipts && authorizedUser?.user?.email.isNullOrBlank()) {
            navReceipts.openEnterEmail(uuid + "ReceiptsPage")
        } else {
            // The save runs in viewModelScope; updateOnlyDigitalCheques itself returns early when
            // no user is loaded.
            viewModelScope.launch { updateOnlyDigitalCheques(enableReceipts) }
        }
    }

    /**
     * Enabling opens the digital cheques e-mail screen without writing anything; only disabling
     * writes to the server.
     */
    private fun onDigitalChequesEnabled(enabled: Boolean) {
        if (enabled) {
            navChecks.openDigitalChequesEmail()
        } else {
            viewModelScope.launch { updateOnlyDigitalCheques(false) }
        }
        // Both lines run on every tap, before a launched save has finished and also when only the
        // e-mail screen was opened.
        exchanger.setValueForKey(true, "EVENT_SETTINGS_CHANGED")
        // Passes the current confirmed subscriptions, which are null if none have loaded.
        analyticsUserPropertiesDelegate.trackSubscriptions(subscriptions)
    }

    /**
     * Saves the user's only-digital-cheques flag; the local user changes only once the server
     * accepts it, and the list is rebuilt either way.
     */
    private suspend fun updateOnlyDigitalCheques(onlyDigital: Boolean) {
        // With no authorized user nothing is sent and no progress is shown.
        val user = authorizedUser ?: return
        setLoading(true)
        runCatching {
            withContext(Dispatchers.IO) {
                // The copy changes only onlyDigitalCheques inside the nested user, so
                // authorizedUser itself stays as it was until the call succeeds.
                userRepository.observeAuthorizedUser(user.copy(user = user.user.copy(onlyDigitalCheques = onlyDigital))).await()
            }
        }.onSuccess {
            // A result that is not UserSelf.Authorized leaves authorizedUser as it was instead of
            // clearing it.
            authorizedUser = it as? UserSelf.Authorized ?: authorizedUser
            // For example, a saved flag of true turns the receipts switch on, while false or null
            // turns it off.
            receiveReceiptsEnabled = authorizedUser?.user?.onlyDigitalCheques == true
            // Access is recomputed only while the receipts toggle is hidden; with the receipts
            // block shown, hasDigitalChequesAccess keeps its earlier value.
            if (!showReceiptsToggle) updateDigitalChequesAccess(authorizedUser)
        }.onFailure {
            exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
            showGeneralError()
        }
        // Reached after both outcomes, ending Progress and rebuilding so the switches show the
        // saved or the unchanged value.
        setLoading(false)
    }

    private fun showGeneralError() {
        // Shared by every failure path in this class and always called after the error has been
        // reported.
        nav.showSnackbarText(resManager.getString(R.string.general_toast_error), true)
    }

    /**
     * With user sessions the session exit screen asks; otherwise the dialog asks (false: this
     * device, true: every device).
     */
    private fun onLogoutClick() {
        if (userSessionsFeatureFlag) {
            // With the sessions flag on, authorizedFlow is left untouched.
            navUserSession.openSessionExit(UserSessionExitArgument.CurrentSessionArgument)
        } else {
            authorizedFlow.value = false
        }
    }

    private fun onGlobalLogoutClick() {
        // Reachable only from the logout_global row, which exists only while the sessions flag is
        // off.
        authorizedFlow.value = true
    }

    private fun deleteAccountClick() {
        // Only closes the personal data screen through its navigator; nothing else happens here.
        navPersonalDataSettings.close()
    }

    /**
     * Logs out (on every device when global), showing progress meanwhile, and leaves the screen.
     */
    internal fun logout(global: Boolean) {
        // The zoo-build check and global go into UserAuthFlags in the same order as in init, and
        // collection runs in viewModelScope.
        authOnLogoutUseCase.observe(UserAuthFlags(BuildConfigChecks.isZooBuild(buildConfig), global))
            .onStart { setLoading(true) }
            .onEach {
                // For each emission the cache is cleared, loading ends and the screen is popped,
                // in that order.
                exchanger.clearCache()
                setLoading(false)
                nav.pop()
            }
            .catch {
                // catch handles failures from the use case flow and from the onEach steps above;
                // loading is turned off before the error is reported and shown.
                setLoading(false)
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
                showGeneralError()
            }
            .launchIn(viewModelScope)
    }

    internal companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        internal fun PersonalDataSettingsViewModel.updateDigitalChequesAccess(user: UserSelf.Authorized?) {
            if (user == null) {
                hasDigitalChequesAccess = false
                onlyDigitalCheques = false
                return
            }
            val userWasOnlyDigital = user.user.onlyDigitalCheques
            // Any non-null user is granted access; only the switch value depends on the flag.
            if (userWasOnlyDigital != null) {
                hasDigitalChequesAccess = true
                onlyDigitalCheques = userWasOnlyDigital
            } else {
                hasDigitalChequesAccess = true
                onlyDigitalCheques = false
            }
        }
    }
}

/** A session exit counts as a logout once its handler has run (Cancelled, which LogoutEventFilterFlow passes on). */
@Suppress("UNCHECKED_CAST")
private fun SharedFlow<*>.logoutSuccess() = LogoutEventFilterFlow(this as SharedFlow<SessionExitExecutor.ExitAction?>)
