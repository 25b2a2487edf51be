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
        // The answer is taken: its key goes with the value and this observer, and a fresh subscription waits for the
        // next answer, whether this one was a confirm or a decline.
        viewModel.exchanger.removeKey(viewModel.uuid)
        viewModel.subscribeWebAuthActionSelection()
    }
}
