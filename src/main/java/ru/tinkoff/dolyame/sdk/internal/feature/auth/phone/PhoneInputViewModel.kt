/*
 * Drives the phone-entry screen: on creation it logs a shown event, clears the loading flag, and
 * either restores a saved text-field state or seeds two phone flows from stored credentials and
 * the current purchase. It may then open an onboarding dialog. uiState merges the two flows and
 * prefers the credentials phone. submitPhone stores the new phone in the phone reference and the
 * purchase, calls logout, then sendOtp, and re-reads both phones so uiState emits the result.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import com.github.terrakok.cicerone.androidx.FragmentScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.tinkoff.dolyame.sdk.internal.common.platform.viewmodel.BaseViewModel
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ClientInitializedEventFiller
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.PhoneAnalytics
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.PhoneAuthCoordinator
import ru.tinkoff.dolyame.sdk.internal.di.impl.manager.SessionLogoutManager
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.AuthCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider
import kotlinx.coroutines.flow.SharingStarted

internal class PhoneInputViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val dolyamePurchaseRepository: PurchaseRepository,
    internal val configRepository: ConfigRepository,
    private val authCoordinator: AuthCoordinator,
    internal val credentialsRepository: CredentialsRepository,
    internal val bidCoordinator: BidCoordinator,
    private val logoutManager: SessionLogoutManager,
    internal val phoneAnalytics: PhoneAnalytics,
    router: Router,
    screenProvider: ScreenProvider,
) : BaseViewModel() {

    /**
     * Starts true but init sets it to false at once; isLoading is the read-only view of it.
     */
    internal val loadingState = MutableStateFlow(true)

    val isLoading = loadingState.asStateFlow()

    /** The phone field's state (TextFieldUiModelSuspend publishes it; restored after recreation). */
    val stateFlow = MutableStateFlow<TextFieldUiModel?>(null)

    /**
     * Both phone flows stay null when a saved text-field state is restored, so uiState stays null
     * until submitPhone refills them.
     */
    private val credentialsPhone = MutableStateFlow<String?>(null)
    private val purchasePhone = MutableStateFlow<String?>(null)

    /**
     * Credentials phone wins: with credentials phone null and purchase phone "P", uiState is "P";
     * with both set, it is the credentials phone. The flow is collected only while subscribed and
     * starts at null.
     */
    val uiState = combine(
        credentialsPhone,
        purchasePhone,
    ) { savedPhone, purchaseClientPhone ->
        savedPhone ?: purchaseClientPhone
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        phoneAnalytics.tracker.trackEvent("Telephone_Input_Shown", ClientInitializedEventFiller())
        loadingState.value = false
        // Restore the text field state saved before the process was recreated
        if (savedStateHandle.contains("text_field_ui_model")) {
            stateFlow.value = savedStateHandle.get<TextFieldUiModel>("text_field_ui_model")
        } else {
            credentialsPhone.value = credentialsRepository.store.getCredentials()?.phone
            purchasePhone.value = dolyamePurchaseRepository.dataSource.getPurchase().clientInfo.phone
        }

        // Checked on every construction, including after a restore, so the dialog can be opened
        // again after recreation.
        if (dolyamePurchaseRepository.dataSource.getPurchase().showPhoneNotification) {
            router.navigateTo(FragmentScreen { OnboardingDialogFragment() })
        }
    }

    suspend fun submitPhone(phone: String) {
        // The phone is written before anything else, so it is already stored when logout and
        // sendOtp run.
        credentialsRepository.phoneDataSource.phoneReference.set(phone)
        // If reading the purchase throws, the purchase update is skipped and the submit continues;
        // otherwise the purchase is replaced by a copy whose client phone is the new number.
        runCatching { dolyamePurchaseRepository.dataSource.getPurchase() }.onSuccess {
            dolyamePurchaseRepository.dataSource.purchaseReference.set(
                it.copy(
                    clientInfo = it.clientInfo.copy(phone = phone),
                )
            )
        }
        logoutManager.logout()
        (authCoordinator as PhoneAuthCoordinator).sendOtp(phone)

        credentialsPhone.value = credentialsRepository.store.getCredentials()?.phone
        // This read is not wrapped in runCatching, so a failing getPurchase here propagates to the
        // caller after the code was already sent.
        purchasePhone.value = dolyamePurchaseRepository.dataSource.getPurchase().clientInfo.phone
    }
}
