/*
 * Each click dispatches ScreenClickAction on the held PayBindingDefaultErrorViewModel, whose
 * sPaySdkReducer is cast to StateStore, because the local event is always ScreenClick.
 */
package spay.payment

import android.view.View

/**
 * Прослушивает клики на экране ошибки и перенаправляет их в [PayBindingDefaultErrorViewModel].
 */
class EventClickListener2(private val presenter: ViewModelHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(presenter.viewModel as PayBindingDefaultErrorViewModel) {
            val event: Any = ScreenClick
            when (event) {
                ScreenRetry -> (sPaySdkReducer as StateStore).dispatch(ScreenRetryAction)
                ScreenClick -> (sPaySdkReducer as StateStore).dispatch(ScreenClickAction)
            }
        }
    }
}
