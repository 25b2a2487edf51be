/*
 * On each click, dispatches DefaultBlock through the confirm view model's reducer, which is cast
 * to EventHandler.
 */
package spay.payment

import android.view.View

internal class ConfirmClickListener(private val owner: ConfirmHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ((owner.viewModel as ConfirmViewModel).sPaySdkReducer as EventHandler).dispatch(DefaultBlock)
    }
}
