/*
 * Abstract ViewModel base that keeps the metric facade and data contract as properties; its
 * default handleEvent accepts any event and does nothing, so subclasses must override it to react.
 */
package spay.payment

import androidx.lifecycle.ViewModel
import androidx.privacysandbox.ads.adservices.topics.d

abstract class BaseViewModel(
    val metricFacade: MetricFacade,
    val sPayDataContract: Marker,
    sPaySdkReducer: SdkDependency,
) : ViewModel() {

    open fun handleEvent(event: d) {
        when (event) {
            BackEvent -> Unit
            CloseEvent -> Unit
            RefreshEvent -> Unit
            ResumeEvent -> Unit
            PauseEvent -> Unit
            UnknownEvent -> Unit
            else -> Unit
        }
    }
}
