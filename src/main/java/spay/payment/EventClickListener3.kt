/*
 * Turns a click into a reducer dispatch on the owner's PayBindingDefaultErrorViewModel.
 */
package spay.payment

import android.view.View

class EventClickListener3(private val owner: ViewModelHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = owner.viewModel as PayBindingDefaultErrorViewModel
        // Because event is fixed to PrimaryClickEvent, each click takes the first branch below and
        // dispatches DefaultBlock.
        val event: Any = PrimaryClickEvent
        when (event) {
            PrimaryClickEvent -> (viewModel.sPaySdkReducer as EventHandler).dispatch(DefaultBlock)
            SecondaryClickEvent -> (viewModel.sPaySdkReducer as EventHandler).dispatch(SecondaryBlock)
        }
    }
}
