package spay.payment

import android.view.View

class ButtonClickListener2(private val owner: PaymentFragment): View.OnClickListener{
    override fun onClick(view: View) {
            // This cast throws if the fragment's view model is not a ButtonViewModel.
            val viewModel: EventViewModel = owner.viewModel as ButtonViewModel
            val event = ClickEvent2
            // Inlined event dispatch: a click forwards the click command to the handler
            if (event == ClickEvent2) {
                (viewModel.commandHandler as CommandHandler).handle(ClickCommand)
            }
        }
    }
