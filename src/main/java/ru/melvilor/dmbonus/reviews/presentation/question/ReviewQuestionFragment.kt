/*
 * Hosts the paged questions list: onViewCreated wires the RecyclerView with its adapter,
 * decoration and paging progress, then observes the view model's LiveData and flows under the view
 * lifecycle before calling start(). A scroll listener sums vertical deltas and asks the view model
 * to switch the toolbar once that sum passes a threshold, whose size follows loadingStateFlow.
 * onStart registers the exchanger key listeners and the scroll listener, and onStop removes them,
 * so they are active only between those two callbacks. The app bar layout is kept so
 * AppBarController callers can fetch or clear it.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ReviewQuestionFragment : QuestionHiltFragment(), AppBarController {

    override val screenName get() = Analytics.ScreenName.QuestionFragment

    override val defaultBackgroundColor get() = R.color.surface_secondary

    override val viewModel: AllQuestionsViewModel by viewModels()

    private val recyclerAdapter: RecyclerAdapter by fragmentLazy(QuestionAdapterFactory(this))

    internal val bindingLazy = viewBindingLazy(QuestionBindingFactory())

    override val layoutRes
        get() = R.layout.question_fragment

    private var pagedProgress: RecyclerPagedProgress? = null

    private var appBarLayout: AppBarLayout? = null

    internal var isCompact = false
    /**
     * Running sum of vertical scroll deltas in pixels. It is reset when the list jumps to the top,
     * so it tracks the distance from the list's starting position.
     */
    private var scrollOffset = 0
    /**
     * Selects the threshold the scroll listener compares against; it mirrors the latest
     * loadingStateFlow value, and true selects largeThresholdPx.
     */
    private var useLargeThreshold = false

    /**
     * Scroll distances, converted from dp when the fragment instance is built, that the
     * accumulated offset must exceed before the toolbar switches.
     */
    private val smallThresholdPx = DimensionUtils.dpToPx(200.dp)
    private val largeThresholdPx = DimensionUtils.dpToPx(400.dp)

    /**
     * Drops the progress helper built around the destroyed RecyclerView; the request-state
     * collector reaches it through a null-safe call, so it cannot bind states to an old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pagedProgress = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.run {
            exchanger.run {
                observeKey(AllQuestionsViewModel.TagFactory.tagFor(viewModel), loadMoreListener)
                observeKey("ARG_ANSWER_DELETE", clickListener)
                observeKey("ARG_QUESTION_DELETE", actionListener)
            }
        }
        // Removing before adding keeps a single registration, because onViewCreated has already
        // attached the same listener, and a second copy would add every dy twice to scrollOffset.
        bindingLazy.value.recyclerView.removeOnScrollListener(scrollListener)
        bindingLazy.value.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Undoes the registrations made in onStart, so exchanger events and scroll deltas are ignored
     * while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.run {
            exchanger.run {
                removeKey(AllQuestionsViewModel.TagFactory.tagFor(viewModel))
                removeKey("ARG_ANSWER_DELETE")
                removeKey("ARG_QUESTION_DELETE")
            }
        }
        bindingLazy.value.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindingLazy.value.run {
            recyclerView.run {
                adapter = recyclerAdapter
                layoutManager = LinearLayoutManager(recyclerView.context)
                addItemDecoration(ButtonSpaceDecoration())
                disableChangeAnimations()

                // Only this helper, bound to emptyProgressError, is stored and receives
                // requestStateFlow states.
                pagedProgress = RecyclerPagedProgress(
                    recyclerView = recyclerView,
                    progressError = emptyProgressError,
                )
                RecyclerPagedProgress(
                    recyclerView = recyclerView,
                    progressError = progressError,
                )
                addOnScrollListener(scrollListener)
                setOnScrollChangeListener(
                    ScrollVisibilityListener(this@ReviewQuestionFragment, this)
                )
            }
            appBarLayout = appBar
            viewModel.run {
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        // Null toolbar states are filtered out before they reach the collector.
                        ToolbarStateCollector(owner, Lifecycle.State.STARTED, toolbarStateFlow.filterNotNull(), this@ReviewQuestionFragment).collect()
                    }
                }
                questionsLiveData.observe(viewLifecycleOwner) { recyclerAdapter.bindState(it) }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            loadingStateFlow.collect {
                                // A new loading state changes only which threshold is used; the
                                // toolbar is not re-evaluated until the next scroll event.
                                this@ReviewQuestionFragment.useLargeThreshold = it
                            }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            requestStateFlow.collect { pagedProgress?.bindState(it) }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // Returning to the top zeroes the offset and sends the false toolbar
                            // state at once instead of waiting for a scroll event to recompute it.
                            answersPushFlow.collect {
                                this@ReviewQuestionFragment.scrollOffset = 0
                                this@ReviewQuestionFragment.viewModel.updateToolbar(false)
                                recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        CollectNavigationJob(owner, Lifecycle.State.STARTED, subscriptionFlow, this@ReviewQuestionFragment).run()
                    }
                }
                start()
            }
        }
    }

    override fun resetAppBar() {
        // After this, getAppBarLayout returns null until onViewCreated stores the binding's appBar
        // again.
        appBarLayout = null
    }

    override fun getAppBarLayout() = appBarLayout

    // Switches the toolbar state once the list is scrolled past the threshold
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Example: with smallThresholdPx at 400, scrolling down 300 then 150 raises the offset to
        // 450 and sends updateToolbar(true); scrolling up 60 drops it to 390 and sends false. An
        // offset exactly equal to the threshold counts as not passed, and updateToolbar is called
        // on every scroll event even when the result has not changed.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            if (useLargeThreshold) {
                if (scrollOffset <= largeThresholdPx) {
                    viewModel.updateToolbar(false)
                } else {
                    viewModel.updateToolbar(true)
                }
            } else {
                if (scrollOffset <= smallThresholdPx) {
                    viewModel.updateToolbar(false)
                } else {
                    viewModel.updateToolbar(true)
                }
            }
        }
    }
}
