/*
 * Loads one FAQ entry by id and publishes loading, error or loaded states through LiveData. start
 * reads the id from the arguments once and begins the load. The load looks in the cached FAQ list
 * first and fetches the full list only when the id is missing from the cache. The error state
 * carries loadInitial as its retry action.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.bonus.Question
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.data.bonus.FaqRepository
import ru.melvilor.dmbonus.analytics.Analytics

class HelpPageViewModel(
    private val faqRepository: FaqRepository,
    private val app: Application,
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler
) : BaseViewModel() {

    val state = MutableLiveData<HelpPage.State>()
    /**
     * Guards start so repeated calls do not reset the id or reload.
     */
    private var inited = false
    /**
     * Stays 0 until start reads the arguments.
     */
    private var questionId: Long = 0

    private fun toError() {
        // Passing loadInitial makes the error view's retry repeat the whole cache-then-network
        // lookup.
        state.value = HelpPage.State(null, RequestStateHelper.getDefaultError(app, ::loadInitial))
    }

    private fun toLoading() {
        state.value = HelpPage.State(requestState = RequestState.Progress())
    }

    private fun toQuestion(question: Question) {
        state.value = HelpPage.State(question, RequestState.Idle)
    }

    fun back() {
        nav.pop()
    }

    /**
     * Example: with questionId 5 and cached ids [1, 2], getList is fetched. If that list also
     * lacks 5, firstOrError fails and toError runs.
     */
    fun loadInitial() {
        safeSubscribe(::loadDisposable) {
            faqRepository.getCachedList().flatMap { listCache ->
                // Reload the list only when the cached one lacks the question
                if (listCache.any { it.id == questionId }) {
                    Single.just(listCache)
                } else {
                    faqRepository.getList()
                }
            }.flattenAsObservable {
                it
            }.filter {
                it.id == questionId
            }.firstOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                toLoading()
            }.subscribe({
                toQuestion(it)
            }, {
                toError()
            })
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        if (!inited) {
            inited = true
            // Bundle.getLong returns 0 when the key is absent.
            questionId = arguments.getLong("QUESTION_ID_KEY")
            loadInitial()
        }
    }

    /**
     * Every link is treated as a deep link with an undefined source.
     */
    fun urlClicked(url: String) {
        deepLink.handle(url, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
    }
}
