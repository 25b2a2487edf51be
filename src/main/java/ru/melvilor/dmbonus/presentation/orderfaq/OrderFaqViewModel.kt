/*
 * Loads the order FAQ questions once, when the view model is created. The request runs on the IO
 * scheduler and the result is handled on the main thread. The raw question list and a set of
 * expanded question ids are combined by the mapper into item models, and the whole list is rebuilt
 * whenever either one changes. An action URL of "/feedback" opens the feedback screen; any other
 * URL is passed to the navigator to open.
 */
package ru.melvilor.dmbonus.presentation.orderfaq

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import interactor.OrdersInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData

@HiltViewModel
class OrderFaqViewModel @Inject constructor(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val orderFaqMapper: OrderFaqMapper,
    private val nav: Navigator,
) : BaseViewModel() {

    /**
     * Stays null until the first successful load; updateState treats null as an empty list.
     */
    private var questions: List<OrderFaqQuestion>? = null
    val requestState = RequestMutableLiveData()
    val faqState = RecyclerRegularLiveData(emptyList())
    /**
     * Keyed by question id and not cleared when questions are replaced, so expansion survives a
     * reload for ids that still exist.
     */
    private val expandedItems = LinkedHashSet<String>()

    init {
        loadFaq()
    }

    private fun loadFaq() {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.getOrderFaq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { requestState.toLoading() }
                .subscribe({
                    questions = it
                    updateState()
                }, {
                    // loadFaq is passed as the retry action, so a retry repeats the whole request.
                    requestState.toError(app, ::loadFaq)
                })
        }
    }

    private fun updateState() {
        // Every question is mapped again on each call; for example, toggling one of five questions
        // rebuilds all five with their current expanded flags.
        val newState = questions.orEmpty().map { faq ->
            orderFaqMapper.fromOrderFaqQuestion(
                orderFaqQuestion = faq,
                isExpanded = expandedItems.contains(faq.id),
                onMoreClicked = {
                    if (expandedItems.contains(faq.id)) {
                        expandedItems.remove(faq.id)
                    } else {
                        // Each more-click toggles the id and then rebuilds the list, so the
                        // clicked item is rebound with the opposite expanded flag.
                        expandedItems.add(faq.id)
                    }
                    updateState()
                },
                onActionClicked = { actionUrl ->
                    if (actionUrl == "/feedback")
                        nav.openFeedback()
                    else
                        nav.openUrl(actionUrl, app)
                }
            )
        }
        // The new items are published before the request state returns to idle.
        faqState.setValue(newState)
        requestState.toIdle()
    }


}
