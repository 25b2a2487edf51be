package ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.AuthCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.feature.auth.otp.OtpFragment
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ErrorScreen
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider

/**
 * The phone step of the login: links the phone to the SSO session and opens the code page at the
 * link it gives; a failed link opens the auth error screen.
 */
internal class PhoneAuthCoordinator(
    private val router: Router,
    private val screenProvider: ScreenProvider,
    private val sdkCoordinator: Lazy<SdkCoordinator>,
    private val exitCoordinator: Lazy<ExitCoordinator>,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
) : AuthCoordinator {

    suspend fun sendOtp(phone: String) {
        sdkCoordinator.value.authManager.authRepository.registerLink(phone)
            .onSuccess { link ->
                router.navigateTo(FragmentScreen { OtpFragment().apply { arguments = bundleOf("KEY_LINK" to link) } })
            }
            .onFailure { router.navigateTo(FragmentScreen(fragmentCreator = ErrorScreen(null))) }
    }
}
