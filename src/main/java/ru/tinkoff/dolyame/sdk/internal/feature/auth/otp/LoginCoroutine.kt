/*
 * Completes a code login: the phone and code go through the auth repository, and success starts
 * the bid coordinator's flow while failure replaces the current screen with an error screen. Every
 * collaborator is read from the OtpViewModel.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import com.github.terrakok.cicerone.androidx.FragmentScreen
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.LoginSucceededEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.CoordinatorLaunchCoroutine
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ErrorScreen

internal suspend fun LoginCoroutine(viewModel: OtpViewModel, phone: String, code: String) {
    val logger = viewModel.logger
    // The casts need the concrete repository, logger, coordinator and holder classes; any other
    // implementation throws ClassCastException.
    val result = (viewModel.authRepository as AuthRepositoryImpl).exchangeCode(phone, code)
    if (result.isSuccess) {
        (logger as DolyameLogger).logEvent(LoginSucceededEvent)
        val coordinator = viewModel.bidCoordinator as BidFlowCoordinatorImpl
        // Throws IllegalArgumentException if the held activity reference has already been cleared.
        val activity = requireNotNull((coordinator.activityProvider as ActivityHolder).activityReference.get())
        // Launched on the activity's scope, so the job is cancelled when that activity is
        // destroyed.
        coordinator.job = activity.lifecycleScope.launch(block = CoordinatorLaunchCoroutine(coordinator))
        viewModel.loadingState.value = true
    } else {
        // Level 5 is a warning-level log entry tagged "info"
        (logger as DolyameLogger).regularFilter.write(5, null, "info", "Failed to log in", null)
        val router = viewModel.router
        router.replaceScreen(FragmentScreen(fragmentCreator = ErrorScreen(result.error)))
    }
}
