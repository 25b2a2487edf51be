/*
 * Decides which digital-cheques element, if any, the basket list and the success page show, and
 * publishes it through one nullable state flow. navigateTo records the screen and fallback email,
 * checks the DigitalCheques flag, loads the signed-in user or the guest recipient, and then calls
 * publishState. publishState builds a banner or success text when the Receipts flag is off, and a
 * toggle item or success text when it is on. Flipping the toggle saves consent through the user
 * repository on a main-thread scope, then calls navigateTo again so the state is rebuilt from the
 * saved setting. Nothing is published until navigateTo has set currentScreen.
 */
package ru.melvilor.dmbonus.basket.presentation.digitalcheques

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.api.BasketNavigator
import ru.melvilor.dmbonus.basket.api.BasketNavigator.BasketScreen
import ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsToggleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Keeps mutable per-screen state in plain fields that navigateTo refreshes and publishState reads.
 * All of it is touched on the main dispatcher through scope.
 */
public class DigitalChequesPresenter(
    private val navigation: AppNavigator,
    private val receiptsNavigation: ReceiptsNavigator,
    private val echecksNavigation: ECheckNavigation,
    private val authorizationNavigation: AuthNavigator,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val userRepository: UserSelfRepository,
    private val featureFlags: FeatureFlagManager,
    internal val exchanger: DataMediator,
    private val resourceManager: ResourceProvider,
    private val basketRecipientsInteractor: BasketRecipientInteractor,
) : BasketNavigator {

    /**
     * Without a session this comes from the basket recipient's electronicReceipt. For a signed-in
     * user it is the account's onlyDigitalCheques value. It is false for an anonymous user or a
     * failed load.
     */
    private var receiptsEnabled: Boolean = false
    /**
     * Set to true only after a consent save finishes. While it is false and receiptsEnabled is
     * true, the basket list hides the toggle.
     */
    @JvmField internal var receiptsToggled: Boolean = false

    private var authorizedUser: UserSelf.Authorized? = null
    @JvmField internal var currentScreen: BasketScreen? = null
    internal var receiptsSource: String? = null
    /**
     * Used in the success text when the account email is null or blank.
     */
    internal var fallbackEmail: String? = null

    /**
     * Raised before each toggle state is built, so every published toggle state carries a new
     * index even when its checked value is unchanged.
     */
    private var toggleItemId: Int = 0

    /**
     * publishState treats any value other than true as the Receipts flag being off.
     */
    private val receiptsEnabledFlag = featureFlags.lazyBooleanFlag(FeatureFlag.Receipts)

    /**
     * Holds null when nothing is shown. Otherwise it holds a DmTextItem.State, a
     * DigitalChequesBanner.State or an ElectronicReceiptsToggleItem.State.
     */
    public val uiState: MutableStateFlow<Any?> = MutableStateFlow(null)
    public val uiStateFlow: StateFlow<Any?> = uiState.asStateFlow()

    /**
     * The one-slot buffer lets tryEmit succeed without suspending while a collector is busy.
     * Because there is no replay, a value emitted with no collector is not kept.
     */
    private val events: MutableSharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)
    public val eventsFlow: SharedFlow<Boolean> = events.asSharedFlow()

    /**
     * SupervisorJob keeps one failed consent save from cancelling later launches in this scope.
     */
    @JvmField internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    internal val basketListener = DigitalChequesStateObserver(this)

    /**
     * Stores the screen and email first because publishState and buildSuccessState read them from
     * fields rather than from parameters.
     */
    public override suspend fun navigateTo(screen: BasketScreen, fallbackEmail: String?, force: Boolean) {
        currentScreen = screen
        this@DigitalChequesPresenter.fallbackEmail = fallbackEmail

        // With the DigitalCheques flag off, any shown element is cleared, and the flow is written
        // only if it held something.
        if (featureFlags.isEnabled(FeatureFlag.DigitalCheques).not()) {
            if (uiStateFlow.value != null) {
                uiState.value = null
            }
            return
        }

        if (isAuthorizedUseCase.execute().not()) {
            authorizedUser = null
            val recipient = basketRecipientsInteractor.getRecipient()
            receiptsEnabled = recipient?.electronicReceipt == true
            publishState()
        } else {
            // A failed user load is treated like an anonymous user, so a banner or nothing is
            // shown instead of an error.
            runCatching {
                userRepository.getUserSelfSuspend()
            }.onSuccess { user ->
                when (user) {
                    is UserSelf.Authorized -> {
                        authorizedUser = user
                        receiptsEnabled = user.user?.onlyDigitalCheques == true
                        publishState()
                        // The event fires only on a forced call for an account that already
                        // receives only digital cheques. The re-run after a save passes force =
                        // false, so it never fires from there.
                        if (force && hasOnlyDigitalCheques()) {
                            events.tryEmit(true)
                        }
                    }
                    is UserSelf.Anonymous -> {
                        authorizedUser = null
                        receiptsEnabled = false
                        publishState()
                    }
                }
            }.onFailure {
                authorizedUser = null
                receiptsEnabled = false
                publishState()
            }
        }
    }

    /**
     * Example: an account email of " " becomes null through ifBlank, so fallbackEmail is used. If
     * that is also null, no success text is built and the screen shows nothing.
     */
    private fun buildSuccessState(): DmTextItem.State? {
        val email = authorizedUser?.user?.email?.ifBlank { null } ?: fallbackEmail
        if (email == null) {
            return null
        }
        return DmTextItem.State(
            tag = "digital cheques",
            backgroundRes = R.drawable.background_rounded_white_16,
            spannedText = HtmlUtils.fromHtml2(
                String.format(
                    resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.success_page_digital_cheques_message),
                    email,
                ),
            ),
            appearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
            padding = DpRect(16.dp, 22.dp, 16.dp, 22.dp),
            margins = DpRectPresets.presetRect080,
        )
    }

    private fun hasOnlyDigitalCheques(): Boolean {
        return authorizedUser?.user?.onlyDigitalCheques == true
    }

    private fun publishState() {
        if (receiptsEnabledFlag.value != true) {
            val screen = currentScreen ?: return
            // An account already on digital cheques gets no banner. Only the success page shows
            // its confirmation text.
            if (hasOnlyDigitalCheques()) {
                uiState.value = if (screen == BasketScreen.SUCCESS_PAGE) {
                    buildSuccessState()
                } else {
                    null
                }
            } else {
                uiState.value = when (screen) {
                    BasketScreen.BASKET_LIST -> {
                        DigitalChequesBanner.State(
                            backgroundColor = ru.melvilor.dmbonus.zoo.R.color.base_light4,
                            cardBackground = R.drawable.background_rounded_corner_surface_secondary_24,
                            wrapperPaddings = DpRectPresets.basketBannerMargin,
                            paddings = DpRectPresets.basketBannerPadding,
                            click = { openDigitalCheques(screen) },
                        )
                    }
                    BasketScreen.SUCCESS_PAGE -> {
                        DigitalChequesBanner.State(
                            backgroundColor = null,
                            cardBackground = R.drawable.background_rounded_white_16,
                            wrapperPaddings = DpRectPresets.presetRect080,
                            paddings = DpRectPresets.successBannerPadding,
                            click = { openDigitalCheques(screen) },
                        )
                    }
                }
            }
            return
        }

        // Example: signed in, onlyDigitalCheques false, BASKET_LIST gives an unchecked toggle.
        // With onlyDigitalCheques true it gives null until a save in this presenter sets
        // receiptsToggled, and after that it gives a checked toggle.
        uiState.value = when (currentScreen ?: return) {
            BasketScreen.BASKET_LIST -> {
                when {
                    isAuthorizedUseCase.execute().not() -> {
                        null
                    }
                    receiptsEnabled && receiptsToggled.not() -> {
                        null
                    }
                    else -> {
                        ElectronicReceiptsToggleItem.State(
                            id = "toggleItemDelegate",
                            index = ++toggleItemId,
                            backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light4),
                            paddings = DpRectPresets.presetRect012,
                            isChecked = hasOnlyDigitalCheques(),
                            onCheckedAction = ::onReceiveReceiptsToggle,
                        )
                    }
                }
            }
            // The success text appears only when receiptsEnabled is true, which for a guest comes
            // from the recipient's electronicReceipt.
            BasketScreen.SUCCESS_PAGE -> {
                if (receiptsEnabled) {
                    buildSuccessState()
                } else {
                    null
                }
            }
        }
    }

    private fun openDigitalCheques(screen: BasketScreen) {
        // A signed-in user goes straight to the e-mail screen; anyone else signs in first, with the
        // reason of the screen, whose command then opens the e-mail screen.
        if (isAuthorizedUseCase.execute()) {
            echecksNavigation.openDigitalChequesEmail()
        } else {
            authorizationNavigation.openSocialEntry(
                AuthSocialEntryPointArgument(
                    resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.digital_cheques_auth_reason_text),
                    when (screen) {
                        BasketScreen.BASKET_LIST -> AuthorizationReason.DigitalChequesBasketList()
                        BasketScreen.SUCCESS_PAGE -> AuthorizationReason.DigitalChequesSuccessPage()
                    },
                )
            )
        }
    }

    /**
     * Turning receipts on with no stored email opens e-mail entry, tagged with receiptsSource, and
     * saves nothing here. Turning them off always saves.
     */
    private fun onReceiveReceiptsToggle(isReceivingReceipts: Boolean) {
        if (isReceivingReceipts) {
            val email = authorizedUser?.user?.email
            if (email.isNullOrEmpty()) {
                receiptsNavigation.openEnterEmail(receiptsSource)
            } else {
                scope.launch { saveConsentSuspend(enableDigitalCheques = true) }
            }
        } else {
            scope.launch { saveConsentSuspend(enableDigitalCheques = false) }
        }
    }

    private suspend fun saveConsentSuspend(enableDigitalCheques: Boolean) {
        // On a failed save receiptsToggled stays false and the state is rebuilt from the saved setting.
        runCatching {
            // With no signed-in user, let yields null without throwing, so the success branch
            // still runs.
            authorizedUser?.let { user ->
                userRepository.observeAuthorizedUser(
                    user.copy(user = user.user.copy(onlyDigitalCheques = enableDigitalCheques))
                ).await()
            }
        }.onSuccess {
            receiptsToggled = true
            // Calls navigateTo again with the same screen and email so the check reflects the
            // refreshed account. If currentScreen is null, nothing is rebuilt.
            currentScreen?.let { navigateTo(it, fallbackEmail, false) }
        }.onFailure {
            publishState()
        }
    }
}
