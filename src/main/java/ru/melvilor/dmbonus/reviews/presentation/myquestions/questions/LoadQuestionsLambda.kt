/*
 * Loads one page of the current customer's own questions and rebuilds the list screen from
 * everything loaded so far. The page number picks the window, ten items at a time, so page 2 asks
 * for offset 20 and count 10. A success appends to the presenter's questions list, updates the
 * total count, and sets the request state to Empty or Idle. Idle also pushes a sort header
 * followed by the mapped questions. A failure reports the error and shows an Error state whose
 * reload goes back to reloadMyQuestions. All state lives on the presenter, so pages must be loaded
 * in order for the list to match the offsets.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.presentation.mapQuestions
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class LoadQuestionsLambda(
    private val presenter: MyQuestionsViewModel,
    private val page: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val questionsMapper = presenter.questionsMapper
        val resManager = presenter.resManager
        val requestState = presenter.requestState
        runCatching {
            // Any exception thrown by the request ends up in onFailure rather than escaping
            // invoke.
            presenter.reviewInteractor.getQuestions(
                count = 10,
                offset = page * 10,
                sort = presenter.sortType.value,
                filterTypes = setOf(Reviews3Interactor.QuestionsFilter.My)
            )
        }.onSuccess { questions ->
            presenter.questions.apply {
                // The last-page flag is stored in isLoading and later passed as endReached, so a
                // true value stops further page requests.
                presenter.isLoading = questions.meta.isLastPage
                // A null item list adds nothing, so a page with no items leaves earlier results in
                // place.
                addAll(questions.items ?: listOf())
            }

            // The first page always publishes the total to the exchanger under
            // MY_QUESTIONS_COUNT_KEY; a later page only when the total changed.
            if (page == 0 || presenter.currentPage != questions.meta.total) {
                // currentPage holds the total question count, not a page index, so the check above
                // compares totals.
                presenter.currentPage = questions.meta.total
                presenter.exchanger.setValueForKey(presenter.currentPage, "MY_QUESTIONS_COUNT_KEY")
            }
            // On success, null is passed to reportError.
            presenter.reportError(null)
            // This checks the list accumulated across all pages, so Empty is shown only when no
            // question has been loaded at all.
            if (presenter.questions.isEmpty()) {
                requestState.value = RequestState.Empty(
                    image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_questions,
                    emptyText = resManager.getString(R.string.new_reviews3_question_empty)
                )
            } else {
                requestState.value = RequestState.Idle
                // The whole accumulated list is mapped again on every page, with the sort item
                // first; clicking a question that has no product does nothing.
                presenter.infinityLiveData.toIdle(
                    items =
                    listOf(
                        questionsMapper.createSortItem(sortType = presenter.sortType) {
                            // The sort item opens the sorted-questions screen, keyed by this view
                            // model's unique key, with the current sort type.
                            presenter.reviewNav.openSortedQuestions(
                                MyQuestionsViewModel.ViewModelKeys.uniqueKey(presenter),
                                presenter.sortType,
                                true
                            )
                        }
                    ) + questionsMapper.mapQuestions(
                        presenter.questions,
                        onQuestionClick = { question ->
                            question.product?.let { product ->
                                presenter.reviewNav.openProductQuestion(
                                    ProductQuestionArgs.ByQuestion(
                                        question = question,
                                        product = ReviewProduct(
                                            productId = product.id.toString(),
                                            imageUrl = product.image.orEmpty(),
                                            title = product.name.orEmpty()
                                        )
                                    )
                                )
                            }
                        },
                        showProduct = true,
                        productClickAnalytic = { productId ->
                            presenter.productNav.trackGoodsView(
                                gid = productId,
                                category = null,
                                brand = null,
                                argsFrom = Analytics.GoodsViewFrom.QUESTIONS(0)
                            )
                        }
                    ),
                    endReached = presenter.isLoading
                )
            }
        }.onFailure {
            presenter.reportError(it)
            // The retry action reloads through the presenter's reloadMyQuestions rather than
            // retrying this page.
            requestState.value = RequestState.Error(
                message = resManager.getString(R.string.general_error),
                reloadClicked = presenter::reloadMyQuestions,
            )
        }
    }
}
