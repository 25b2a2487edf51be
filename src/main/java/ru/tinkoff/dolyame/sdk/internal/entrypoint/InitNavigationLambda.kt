/*
 * Startup routine for the entry flow, run as a coroutine block: it puts a progress screen at the
 * navigation root, loads configuration and applies auth state. It then replaces the progress
 * screen with onboarding, authorization or the bid flow, chosen by the stored onboarding flag and
 * whether credentials exist. The casts to ConfigRepositoryImpl, BidFlowCoordinatorImpl and
 * ActivityHolder require those concrete types; any other implementation throws ClassCastException.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.lifecycleScope
import ru.tinkoff.dolyame.sdk.internal.feature.loader.ProgressScreen
import ru.tinkoff.dolyame.sdk.internal.feature.onboarding.OnboardingFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.CoordinatorLaunchCoroutine
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder

internal class InitNavigationLambda(
    private val owner: EntryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.router.newRootScreen(
            FragmentScreen { ProgressScreen() }
        )

        // On config failure the progress screen stays as the only screen and none of the later
        // steps run.
        if (owner.loadConfig().isFailure) {
            return
        }

        owner.handleAuthState()

        if ((owner.configRepository as ConfigRepositoryImpl).preferences.read().isOnboardingShown()) {
            if (owner.credentialsRepository.store.getCredentials() == null) {
                // идем в авторизацию
                owner.router.replaceScreen(
                    owner.screenProvider.getAuthScreen()
                )
            } else {
                // переходим в экран создания заявки
                val bidCoordinator = owner.bidCoordinator as BidFlowCoordinatorImpl
                // requireNotNull throws IllegalArgumentException when the held activity reference
                // yields null.
                val activity = requireNotNull(
                    (bidCoordinator.activityProvider as ActivityHolder).activityReference.get()
                )
                // The bid flow runs in the activity's lifecycleScope rather than the passed scope,
                // so it is cancelled when the activity is destroyed; the Job is kept on the
                // coordinator.
                bidCoordinator.job = activity.lifecycleScope.launch(
                    block = CoordinatorLaunchCoroutine(bidCoordinator)
                )
            }
        } else {
            // идем в онбординг
            owner.router.replaceScreen(
                FragmentScreen { OnboardingFragment() }
            )
        }
    }
}
