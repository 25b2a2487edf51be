/*
 * Creates a bid through the repository and, if the bid has a link, makes a screen for that link
 * the new navigation root. A failed request or a blank link is tracked in analytics and passed to
 * handleError. handleError opens a separate root screen when a 422 response reports an item or sum
 * difference. For any other error it waits for the answer from ErrorDialogCoordinator, then
 * retries, closes the screen or exits with the error. processBid parses the SDK-closed message
 * and, by the ordinal of the event kind, sends a completion or failure event to the SdkCoordinator
 * channel or closes the screen. Each retry calls handleBidLink again, so a bid that keeps failing
 * can show the dialog over and over.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsFacade
import ru.tinkoff.core.components.log.ReportTriggers
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonErrorAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ErrorEventFiller
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.BidCreatedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.SdkClosedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.data.repository.BidRepository
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.feature.errors.BidAlreadyCreatedErrorFragment
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.DialogResult
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitEvent
import ru.tinkoff.dolyame.sdk.internal.model.exception.DolyameApiException
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyCredentialsException
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyLinkException
import ru.tinkoff.dolyame.sdk.internal.model.exception.ErrorCode
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.LinkScreen
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Обрабатывает поток заявки.
 *
 * Отвечает за:
 * - создание заявки,
 * - открытие ссылки для прохождения процесса оформления,
 * - обработку ошибок при создании заявки,
 * - обработку события закрытия SDK (SdkClosedEvent),
 * - управление навигацией после завершения процесса.
 *
 * Пример использования:
 * ```
 * bidCoordinator.handleBidLink()
 * ```
 */
internal class BidFlowCoordinatorImpl(
    private val router: Router,
    private val screenProvider: ScreenProvider,
    internal val bidRepository: BidRepository,
    private val errorCoordinator: ErrorDialogCoordinator,
    private val exitCoordinator: ExitCoordinator,
    private val commonErrorAnalytics: CommonErrorAnalytics,
    private val logger: Logger,
    internal val activityProvider: ActivityProvider
) : BidCoordinator {

    var job: Job? = null

    /**
     * Разбирает сообщение о закрытии SDK и завершает сценарий в зависимости от вида события.
     *
     * @param sdkClosedEventMessage сообщение о закрытии SDK.
     */
    override suspend fun processBid(sdkClosedEventMessage: String) {
        // If the message cannot be parsed, onFailure only closes the screen and sends no exit
        // event.
        bidRepository.parseWebViewEvent(sdkClosedEventMessage)
            .onSuccess { event ->
                logger.logEvent(SdkClosedEvent(event.kind))

                ReportTriggers.start("REGULAR")
                // Виды события сгруппированы по их порядковым номерам
                when (event.kind.ordinal) {
                    // Branches follow the declaration order of the kind's enum, so reordering its
                    // constants moves kinds between branches. A kind whose ordinal is not listed
                    // matches no branch and leaves the flow unchanged after logging.
                    0, 1, 2, 9, 10 -> {
                        (exitCoordinator as SdkCoordinator).eventChannel.send(ExitEvent.Completed)
                    }

                    3, 4, 5, 7, 8, 11, 12, 13, 14, 15 -> {
                        exitCoordinator.closeScreen()
                    }

                    6 -> {
                        (exitCoordinator as SdkCoordinator).eventChannel.send(ExitEvent.Failed)
                    }
                }
            }
            .onFailure {
                exitCoordinator.closeScreen()
            }
    }

    /**
     * retry is the action run when the user picks retry, so each caller decides what is repeated.
     * For example, a 422 with HAVE_SUM_DIFFERENCE opens BidAlreadyCreatedErrorFragment as the root
     * with no dialog. A 422 with any other errorCode, or a 500, shows the dialog.
     */
    suspend fun handleError(e: Throwable, retry: suspend () -> Unit) {
        // Расхождение товаров или суммы открывает отдельный экран вместо диалога ошибки
        if (e is DolyameApiException && e.code == 422 && e.errorCode in listOf(
                ErrorCode.HAVE_ITEMS_DIFFERENCE,
                ErrorCode.HAVE_SUM_DIFFERENCE
            )
        ) {
            router.newRootScreen(FragmentScreen(fragmentCreator = { BidAlreadyCreatedErrorFragment() }))
        } else {
            // Suspends until the dialog returns a result. Cancel closes the screen and Dismiss
            // exits with an error; both pass "error_screen" and the original throwable.
            when (errorCoordinator.showErrorDialog()) {
                DialogResult.Retry -> retry()
                DialogResult.Cancel -> exitCoordinator.closeScreen("error_screen", e)
                DialogResult.Dismiss -> exitCoordinator.exitWithError("error_screen", e)
            }
        }
    }

    /**
     * A retry from this path creates the whole bid again.
     */
    override suspend fun switchOnError(e: Throwable) = handleError(e) { handleBidLink() }

    /**
     * Создаёт заявку и открывает ссылку `link` для прохождения процесса оформления.
     */
    override suspend fun handleBidLink() {
        bidRepository.createBid()
            .onSuccess { bid ->
                logger.logEvent(BidCreatedEvent(bid.stage))
                // A link that is empty or only whitespace counts as an error. It is tracked as
                // create_bid_empty_link and goes through the same dialog with an
                // EmptyLinkException.
                if (bid.link.isBlank()) {
                    val analytics = commonErrorAnalytics as AnalyticsFacade
                    analytics.analyticsEventCreator.trackEvent(
                        "Error_Screen_Shown",
                        ErrorEventFiller(null, analytics, "create_bid_empty_link")
                    )
                    handleError(EmptyLinkException(null, null)) { handleBidLink() }
                } else {
                    // newRootScreen clears the back stack, so pressing back does not return to
                    // earlier screens.
                    router.newRootScreen(FragmentScreen(fragmentCreator = LinkScreen(bid.link)))
                }
            }
            .onFailure {
                // EmptyCredentialsException and cancellation end quietly, with no analytics and no
                // dialog. Because coroutine cancellation uses this same exception type, a
                // cancelled request never shows an error dialog.
                when (it) {
                    is EmptyCredentialsException,
                    is CancellationException ->
                        Unit
                    else -> {
                        println("==> error")
                        val analytics = commonErrorAnalytics as AnalyticsFacade
                        // All other failures are tracked as "personal_data" with the throwable
                        // before the dialog is shown.
                        analytics.analyticsEventCreator.trackEvent(
                            "Error_Screen_Shown",
                            ErrorEventFiller(it, analytics, "personal_data")
                        )
                        handleError(it) { handleBidLink() }
                    }
                }
            }
    }
}
