/*
 * Loads the order FAQ questions once through OrdersUseCase and turns them into list items with
 * OrderFaqMapper. The open questions are tracked by id in expandedQuestionIds. Each tap toggles an
 * id and rebuilds the whole list, which is published to questionsLiveData before pagingState is
 * set idle.
 */
package ru.melvilor.dmbonus.legacy.presentation.orderfaq

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.cabinet.mapper.orderfaq.OrderFaqMapper
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class OrderFaqViewModel constructor(
    private val ordersInteractor: OrdersUseCase,
    private val faqMapper: OrderFaqMapper,
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Stays null until the FAQ arrives, and rebuildItems then publishes an empty list.
     */
    var questions: List<OrderFaqQuestion>? = null
    val pagingState = RequestStateLiveData(null)
    val questionsLiveData = RecyclerRegularLiveData(emptyList())
    private val expandedQuestionIds = mutableSetOf<String>()

    init {
        safeSubscribe({ ordersInteractor.getFaq() }) {
            questions = it
            rebuildItems()
        }
    }

    private fun rebuildItems() {
        val items = mutableListOf<Any>()
        // Items are rebuilt from scratch, so every expanded flag and callback matches the current
        // set. Example: tapping question "a" adds its id and rebuilds it expanded, and tapping it
        // again removes the id.
        questions?.mapTo(items) { question ->
            faqMapper.map(
                model = question,
                isExpanded = expandedQuestionIds.contains(question.id),
                openCard = {
                    // Toggles the expanded state of the tapped question
                    if (!expandedQuestionIds.remove(question.id)) expandedQuestionIds.add(question.id)
                    rebuildItems()
                },
                onExpand = { rebuildItems() },
                isOrderFaq = true
            )
        }
        questionsLiveData.value = items
        pagingState.idle()
    }
}
