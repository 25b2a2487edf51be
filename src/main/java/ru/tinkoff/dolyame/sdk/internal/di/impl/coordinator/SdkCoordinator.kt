/*
 * Turns screen-level exit, error and support requests into navigation, analytics and one-off
 * events for the SDK host. Every closing path ends in the three-argument closeScreen. That method
 * may report an SDK_Closed analytics event on the host activity's lifecycle scope, then sends a
 * ScreenCloseEvent through a rendezvous channel. cancel sends Cancelled through the same channel.
 * Sends wait until something collects eventFlow, and the activity must be set in the
 * ActivityHolder before any method that reads it is called.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator

import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.tinkoff.core.components.log.ReportTriggers
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalyticsImpl
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ScreenEventFiller
import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.BidRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.UserInfoRepository
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.Cancelled
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ScreenCloseEvent
import ru.tinkoff.dolyame.sdk.internal.domain.manager.AuthManager
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus2
import ru.tinkoff.dolyame.sdk.internal.model.exception.DolyameApiException
import ru.tinkoff.dolyame.sdk.internal.model.exception.ErrorCode
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider

internal class SdkCoordinator(
    internal val router: Router,
    internal val screenProvider: ScreenProvider,
    private val configRepository: ConfigRepository,
    private val commonAnalytics: CommonAnalytics,
    private val userInfoRepository: UserInfoRepository,
    private val bidRepository: BidRepository,
    internal val authManager: AuthManager,
    private val activityProvider: ActivityProvider,
) : ExitCoordinator {
    /**
     * Created with default capacity, so this is a rendezvous channel: each send suspends until a
     * collector takes the event.
     */
    internal val eventChannel: Channel<Any> = kotlinx.coroutines.channels.Channel()

    /**
     * receiveAsFlow lets several collectors share the channel, but each event reaches only one of
     * them.
     */
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()

    /** The user leaves the SDK: the activity finishes with the cancelled state. */
    override fun cancel() {
        val activity = requireNotNull((activityProvider as ActivityHolder).activityReference.get())
        // cancel does not suspend, so the send runs in a coroutine on the activity's lifecycle
        // scope; it is dropped if that scope ends before a collector receives it.
        activity.lifecycleScope.launch { eventChannel.send(Cancelled) }
    }

    /**
     * Differs from exit only in the shouldCloseSdk flag, which reaches nothing but the phoneCall
     * analytics field.
     */
    override suspend fun closeScreen(screenName: String?, exception: Throwable?) =
        closeScreen(screenName, false, exception)

    /**
     * exit and exitWithError both pass shouldCloseSdk as true.
     */
    override suspend fun exit(screenName: String?, exception: Throwable?) = closeScreen(screenName, true, exception)

    override suspend fun exitWithError(screenName: String, exception: Throwable) =
        closeScreen(screenName, true, exception)

    override suspend fun callSupport(screenName: String) {
        val activity = requireNotNull((activityProvider as ActivityHolder).activityReference.get())
        // The URL is read from the current local config each time support is called.
        val chatUrl = (configRepository as ConfigRepositoryImpl).localConfigHandler.currentConfig().supportChatUrl
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(chatUrl)))
    }

    override suspend fun launchError(cause: String) {
        // Pushes the not-available error screen onto the router's stack.
        router.navigateTo(screenProvider.getNotAvailableErrorScreen())
    }

    override suspend fun launchAlternateError(cause: String) {
        router.navigateTo(screenProvider.getBidAlreadyCreatedErrorScreen())
    }

    /**
     * Shared by every closing path. The analytics part is launched and not awaited, so the
     * ScreenCloseEvent can be delivered before SDK_Closed is tracked.
     */
    suspend fun closeScreen(
        screenName: String?,
        shouldCloseSdk: Boolean,
        exception: Throwable?,
    ) {
        // Without a screen name nothing is tracked, but the close event is still sent.
        screenName?.let {
            // The closing event is reported on the host activity's lifecycle scope
            val activity = requireNotNull((activityProvider as ActivityHolder).activityReference.get())
            activity.lifecycleScope.launch {
                // User info is fetched off the main thread, and a null result reports
                // personalInfoUpdate as true. scoring is true only when a current bid exists with
                // APPROVED scoring.
                val userInfo = withContext(Dispatchers.IO) {
                    userInfoRepository.fetchUserInfo()
                }
                (commonAnalytics as CommonAnalyticsImpl).eventSender.trackEvent(
                    "SDK_Closed",
                    ScreenEventFiller(
                        screen = screenName,
                        auth = (authManager.authRepository as AuthRepositoryImpl).isAuthorized(),
                        scoring = bidRepository.bidDataSource.currentBid.get()?.scoring == BidStatus2.APPROVED,
                        personalInfoUpdate = userInfo?.needPersonalInfoUpdate ?: true,
                        phoneCall = shouldCloseSdk,
                    ),
                )
                // The report trigger starts only after the event has been handed to the sender.
                ReportTriggers.start("REGULAR")
            }
        }

        // Only API errors with a known code reach the host. For example, a DolyameApiException
        // with ErrorCode.UNKNOWN, any other Throwable, or null gives ScreenCloseEvent(null).
        val exitEvent =
            if (exception is DolyameApiException && exception.errorCode != ErrorCode.UNKNOWN) {
                exception
            } else {
                null
            }
        // Suspends until a collector of eventFlow takes the event.
        eventChannel.send(ScreenCloseEvent(exitEvent))
    }
}
