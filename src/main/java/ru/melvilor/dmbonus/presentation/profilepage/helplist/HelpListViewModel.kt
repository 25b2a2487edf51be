/*
 * Loads the FAQ questions and exposes them as recycler items, along with a request status for
 * progress and error display. start shows a title label at once and triggers one load. loadFaqList
 * fetches on the IO scheduler and sorts the result. It then builds the items on the main thread
 * and publishes them. Item clicks, back and report all go through Navigator.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist

import android.app.Application
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.nav.Navigator
import javax.inject.Inject
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.melvilor.dmbonus.model.bonus.Question
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.label.LabelItem
import ru.melvilor.dmbonus.ui.question.QuestionItem
import ru.melvilor.dmbonus.data.bonus.FaqRepository
import ru.melvilor.dmbonus.analytics.Analytics

class HelpListViewModel @Inject constructor(
    private val faqRepository: FaqRepository,
    private val app: Application,
    private val nav: Navigator,
    private val analytics: Analytics
) : BaseViewModel() {

    val recyclerViewState = RecyclerRegularLiveData()
    val requestState = RequestMutableLiveData()

    override fun start() {
        analytics.screenShown()
        // This guard skips refetching when the view is recreated. On the first start only the
        // title label is shown until the questions arrive.
        if (!recyclerViewState.isInited()) {
            recyclerViewState.value = listOf(provideFaqTitle())
            loadInitial()
        }
    }

    fun loadInitial() {
        loadFaqList()
    }

    private fun gotoQuestion(model: Question) {
        nav.openHelpPage(model.id)
    }

    fun back() {
        nav.pop()
    }

    fun report() {
        nav.openFeedback()
    }

    private fun loadFaqList() {
        safeSubscribe(::loadDisposable) {
            // Questions are sorted by descending sort value, so sort 10 comes before 3. Loading
            // state is set on subscription, while the fetch itself runs on the IO thread.
            faqRepository.loadFaqList()
                .map { it.sortedByDescending { it.sort } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { requestState.toLoading() }
                .subscribe({
                    questionsToRecycler(it)
                }, {
                    // loadInitial is passed as the retry action, so retrying refetches while the
                    // title-only list stays in place.
                    requestState.toError(app, ::loadInitial)
                })
        }
    }

    private fun provideFaqTitle() = LabelItem.State(
        id = "faq_title",
        label = app.getString(R.string.faq),
        style = LabelItem.Style.DESCRIPTION_LABEL
    )

    private fun questionsToRecycler(catalogItems: List<Question>) {
        val itemsList = mutableListOf<RecyclerItem>()

        // The title is added again because the new list replaces the whole placeholder list.
        itemsList.add(provideFaqTitle())

        // Each click lambda captures its own Question, so a tap opens the help page for that
        // question's id.
        itemsList.addAll(catalogItems.map{ QuestionItem.State(
            question = it,
            clicked = { gotoQuestion(it) }
        ) })

        recyclerViewState.value = itemsList
        // The status is set to idle only after the new list has been published.
        requestState.toIdle()
    }
}
