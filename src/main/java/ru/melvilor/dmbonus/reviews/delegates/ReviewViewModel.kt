/*
 * Holds the dependencies and shared state for sending a review: a replaying stream of pop modes
 * for the screen, the currently running send job, and error reporting to monitoring.
 */
package ru.melvilor.dmbonus.reviews.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.work.WorkManager

class ReviewViewModel(
    internal val nav: AppNavigator,
    internal val navDialog: DialogNavigator,
    internal val resManager: ResourceProvider,
    internal val exchanger: DataMediator,

    val reviewInteractor: ReviewsInteractor,

    internal val apm: MonitoringApi,
    internal val dmWorkManager: WorkManager
) : BaseDelegate() {

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the last
     * PopMode.
     */
    internal val events = MutableSharedFlow<PopMode>(replay = 1)
    var sendJob: Job? = null

    /**
     * Both branches log under the send_review tag with CRITICAL importance; a non-null throwable
     * selects the error message that carries it.
     */
    internal fun reportSendError(productId: String?, e: Throwable?) {
        val message = "productId: $productId"
        apm.sendMessage(if (e != null) {
            LogMessage.ErrorMessage("send_review", message, error = e, importance = LogMessage.MessageImportance.CRITICAL)
        } else {
            LogMessage.NormalMessage("send_review", message, importance = LogMessage.MessageImportance.CRITICAL)
        })
    }

    enum class PopMode {
        Pop,
        PopWithSuccessfullyScreen
    }
}
