package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analyticsproperties.AnalyticsPropertyTracker
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetsettings.mapper.SwitchStateMapper
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.BuildConfigChecks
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
    internal val exceptionHandlerDelegate: ErrorReporter,
    internal val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    internal val analyticsUserPropertiesDelegate: AnalyticsPropertyTracker,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Screen-level state, changed here only back to Idle once data is known. Per-action progress
     * is tracked separately in `_progressState`.
     */
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    /**
     * The left arrow pops the navigator directly, without going through this view model.
     */
    private val _toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString2(R.string.cabinet_settings_title),
            type = DmToolbar.Type.CART_CENTER,
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = nav::pop
        )
    )
    val toolbarState = _toolbarState.asStateFlow()

    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items = _items.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /**
     * Mirrors `currentRequestState`, which also drives the switches in the item list.
     */
    private val _progressState = MutableStateFlow<RequestState>(RequestState.Idle)
    val progressState = _progressState.asStateFlow()

    /**
     * One extra buffer slot lets an event be held for a slow collector instead of suspending or
     * failing the emitter. Events emitted while nobody collects are still dropped, since there is
     * no replay.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()

    /**
     * Compared against null after each rebuild to decide whether the screen may leave its loading
     * state.
     */
    internal var subscriptions: UserSubscriptionsModel? = null
    /**
     * Only this copy is read when building subscription switches.
     */
    internal var subscriptionsCache: UserSubscriptionsModel? = null
    internal var hasDigitalCheques = false
    private var onlyDigitalCheques = false
    internal var receiveReceipts = false
    internal var receiptsAvailable = false
    internal var electronicReceiptsFlag: Boolean? = null
    internal var authorizedUser: UserSelf.Authorized? = null
    private var currentRequestState: RequestState = RequestState.Idle
    internal var loadState = ScreenState.IDLE
    /**
     * Declared after the other properties, so they are already initialised when `this` is handed
     * to the observer during construction.
     */
    private val observer = CabinetSettingsChangeObserver(this)

    /**
     * A null user clears both cheque flags. Any non-null user enables the cheque section, and a
     * null `onlyDigitalCheques` on the user is treated as false.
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
        load(false)
    }

    /**
     * The state is stored so every switch built by `rebuildItems` receives it, then the list is
     * rebuilt at once. Without the rebuild, switches keep the previous state until the next
     * unrelated rebuild. A new `Progress` instance is created on each call.
     */
    fun setProgressVisible(visible: Boolean) {
        val state: RequestState = when (visible) {
            true -> RequestState.Progress()
            else -> RequestState.Idle
        }
        currentRequestState = state
        _progressState.value = state
        rebuildItems()
    }

    fun rebuildItems() {
        val result = mutableListOf<Any>()

        // Subscription items come from `subscriptionsCache`, while the idle check at the end tests
        // `subscriptions`. In IDLE with a null cache, this section adds nothing and only cheques
        // and footer items are shown.
        when (loadState) {
            ScreenState.IDLE -> subscriptionsCache?.let { model ->
                val state = currentRequestState
                // Each switch lambda captures `model` and the specific subscription entry. A
                // changed model reaches the handlers only after `rebuildItems` runs again.
                val onChanged = ::onSubscriptionChanged
                // Strings and build config come from the mapper's providers rather than this view
                // model's own. Both must point at the same build for titles and flags to agree.
                val strings = distributionsMapper.resManager
                val buildConfig = distributionsMapper.buildConfigProvider
                val subscriptionItems = mutableListOf<Any>()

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
                    ) { onChanged(model.eshePush) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_answers_switch",
                        strings.getString2(R.string.cabinet_answers_title),
                        model.answersPush.isEnabled,
                        state
                    ) { onChanged(model.answersPush) }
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
                    ) { onChanged(model.melvilorPush) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrPush.isEnabled,
                        state
                    ) { onChanged(model.zoozavrPush) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "push_distributions_answers_switch",
                        strings.getString2(R.string.cabinet_answers_title),
                        model.answersPush.isEnabled,
                        state
                    ) { onChanged(model.answersPush) }
                }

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
                    ) { onChanged(model.esheEmail) }
                } else {
                    // Outside eshe builds, email and sms use the "updated" title strings. Viber
                    // keeps the same title in both branches.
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
                    ) { onChanged(model.melvilorEmail) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "email_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrEmail.isEnabled,
                        state
                    ) { onChanged(model.zoozavrEmail) }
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
                    ) { onChanged(model.esheSms) }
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
                    ) { onChanged(model.melvilorSms) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "sms_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrSms.isEnabled,
                        state
                    ) { onChanged(model.zoozavrSms) }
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
                    ) { onChanged(model.esheViber) }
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
                    ) { onChanged(model.melvilorViber) }
                    subscriptionItems += SwitchStateMapper.createSwitchState(
                        "viber_distributions_zoo_switch",
                        strings.getString2(R.string.cabinet_distributions_zoo_title),
                        model.zoozavrViber.isEnabled,
                        state
                    ) { onChanged(model.zoozavrViber) }
                }

                result.addAll(subscriptionItems)
            }

            // In ERROR the whole subscription block is replaced by one error item whose retry
            // calls `load`. Cheque and footer items are still appended below it.
            ScreenState.ERROR -> result.add(
                RequestState.Error(
                    id = "cabinet_settings_galvenor_subscriptions_error_state",
                    height = 400,
                    message = resManager.getString2(R.string.general_error),
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                    onRetry = ::load
                )
            )

            // PROGRESS shows a fixed 400-high placeholder in place of the subscription block only.
            ScreenState.PROGRESS -> {
                result.add(
                    RequestState.Progress(
                        id = "cabinet_settings_galvenor_subscriptions_progress_state",
                        height = 400
                    )
                )
            }
        }
        // Digital cheques section, shown whenever an authorized user was applied. The switch
        // handler sends the negation of the `checked` value captured at build time, not the
        // switch's own argument. The list must be rebuilt after `onlyDigitalCheques` changes, or a
        // second tap sends the same value again.
        if (hasDigitalCheques) {
            val checked = onlyDigitalCheques
            val state = currentRequestState
            val onClick = ::onDigitalChequesEnabled
            val strings = distributionsMapper.resManager
            val chequeItems = mutableListOf<Any>()
            chequeItems += TitleItem.State(
                id = "digital_cheques_title",
                title = strings.getString2(R.string.cabinet_digital_cheque_title),
                titleStyle = R.style.Bold_150B_BaseDark,
                maxLines = 3
            )
            // The notification appears only in eshe builds, and only while digital cheques are not
            // yet exclusive. Turning the switch on hides it on the next rebuild.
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
            chequeItems += SwitchStateMapper.createSwitchState(
                "digital_cheques_switch",
                strings.getString2(R.string.cabinet_digital_cheques_title),
                checked,
                state
            ) { onClick(!checked) }
            result.addAll(chequeItems)
        }
        // Receipts section. Unlike the digital cheques switch, this handler passes the value
        // reported by the switch straight through, so it does not depend on `receiveReceipts`
        // being current.
        if (receiptsAvailable) {
            val checked = receiveReceipts
            // A null flag counts as false, so the notification shows only when the flag is
            // explicitly true.
            val showNotification = electronicReceiptsFlag == true
            val state = currentRequestState
            val onToggle = ::onReceiveReceiptsToggle
            val strings = distributionsMapper.resManager
            val receiptItems = mutableListOf<Any>()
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
            receiptItems += SwitchStateMapper.createSwitchState(
                "digital_cheques_switch",
                strings.getString2(R.string.cabinet_digital_cheques_title),
                checked,
                state
            ) { onToggle(it) }
            result.addAll(receiptItems)
        }

        // The footer items are appended in every load state, always in the order version, global
        // logout, logout.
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

        result += DmTextItem.State(
            id = "logout",
            text = resManager.getString2(R.string.cabinet_personal_data_logout_tv),
            textColor = ColorValue.Res(R.color.focus_normal),
            appearance = R.style.Regular_125_BaseDark,
            click = ::onLogoutClick,
            padding = DpRectPresets.logoutPadding
        )

        // A new list is built each time. `StateFlow` skips values equal to the current one, so
        // collectors are not notified if the rebuilt contents compare equal.
        _items.value = result
        // The screen leaves the loading state once subscriptions or digital cheques are known
        if (subscriptions != null || hasDigitalCheques) {
            _requestState.value = RequestState.Idle
        }
    }
}
