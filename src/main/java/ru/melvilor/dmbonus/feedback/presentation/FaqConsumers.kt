package ru.melvilor.dmbonus.feedback.presentation

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/** The FAQ's load started: the screen shows its progress. */
class FaqLoadConsumer(private val viewModel: FeedbackViewModel) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.progressState.value = RequestState.Progress()
    }
}

/** The FAQ's questions came: the list is built with them. */
class FaqSuccessConsumer(private val viewModel: FeedbackViewModel) : Consumer<List<OrderFaqQuestion>> {
    override fun accept(t: List<OrderFaqQuestion>) {
        viewModel.questions = t
        viewModel.buildItems()
        viewModel.progressState.value = RequestState.Idle
    }
}

/** The FAQ failed to load: the error view, whose button loads it again. */
class FaqErrorConsumer(private val viewModel: FeedbackViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.progressState.value = RequestState.Error(reloadClicked = viewModel::loadFaq)
    }
}
