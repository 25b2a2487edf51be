/*
 * Holds the OTP screen's collaborators as public properties for LoginCoroutine to read, plus a
 * loading flag that login code writes and observers see read-only.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.PhoneAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider
import java.util.concurrent.atomic.AtomicBoolean

internal class OtpViewModel(
    val router: com.github.terrakok.cicerone.Router,
    val authRepository: AuthRepository,
    val bidCoordinator: BidCoordinator,
    val phoneAnalytics: PhoneAnalytics,
    val logger: Logger,
    val screenProvider: ScreenProvider
) : ViewModel() {
    val launched = AtomicBoolean(false)
    /**
     * LoginCoroutine writes this directly; collectors should use loading, which is a read-only
     * view of this same flow.
     */
    val loadingState = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
}
