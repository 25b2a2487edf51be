package ru.melvilor.dmbonus

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.webauthactionselection.model.WebAuthAction

internal class WebAuthActionObserver(val viewModel: MainViewModel) : Observer<WebAuthAction> {

    override fun onChanged(chosenWebAuthAction: WebAuthAction) {
        when (chosenWebAuthAction) {
            is WebAuthAction.Confirm -> {
                viewModel.safeSubscribe(null, WebAuthConfirmAction(viewModel, chosenWebAuthAction.requestId))
            }

            is WebAuthAction.Decline -> {
                viewModel.safeSubscribe(null, WebAuthDeclineAction(viewModel, chosenWebAuthAction.requestId))
            }
        }
        // This re-subscribes after every action, whether it was a confirm or a decline.
        viewModel.subscribeWebAuthActionSelection()
    }
}
