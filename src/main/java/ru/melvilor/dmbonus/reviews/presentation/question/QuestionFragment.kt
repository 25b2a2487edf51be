/*
 * Shows a question screen as a list of answers and tells its view model whether the user has
 * scrolled far down. A RecyclerView scroll listener adds each vertical delta to scrollOffset and
 * calls updateState, which compares it with a 200 dp threshold, or a 400 dp one once canAnswerFlow
 * reports that the user can answer. onViewCreated wires the list, its paged progress view and
 * collectors of the view model's flows, then calls viewModel.start(). Exchanger listeners and the
 * scroll listener are added in onStart and removed in onStop under the same keys.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.applyRecyclerDefaults
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.reviews.databinding.QuestionBinding
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class QuestionFragment : ScrollChangeListener() {

    /** Scroll offsets past which the list counts as scrolled. */
    private val smallThreshold = DimensionUtils.dpToPx(200)
    private val largeThreshold = DimensionUtils.dpToPx(400)

    var isLoading: Boolean = false
    /**
     * Running sum of every dy the scroll listener reports, in pixels, so it tracks the distance
     * from where counting began.
     */
    var scrollOffset = 0
    /**
     * Assigned in onViewCreated before the requestStateFlow collector that reads it is launched.
     */
    lateinit var pagedProgress: RecyclerPagedProgress
    /**
     * Set from canAnswerFlow and selects which threshold updateState uses.
     */
    var useLargeThreshold = false
    override val viewModel: QuestionViewModel by viewModels()
    /**
     * The view model serves as the adapter's infinite-scroll callbacks, and a bottom loading item
     * is shown while more pages load.
     */
    private val recyclerAdapter: RecyclerAdapter by adapterDelegate {
        val adapter = RecyclerAdapter()
        adapter.setInfinityCallbacks(viewModel)
        adapter.setBottomLoading(SimpleBottomLoading())
        adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.question_fragment
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.baselight5
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.QuestionFragment
    }

    private val binding by viewBinding(QuestionBinding::bind)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            updateState()
        }
    }

    /**
     * Tells the view model whether the list is scrolled past the active threshold.
     */
    fun updateState() {
        // An offset equal to the threshold still counts as not scrolled because the test is <=;
        // with the small threshold, only an offset above 200 dp reports true.
        if (useLargeThreshold) {
            if (scrollOffset <= largeThreshold) {
                viewModel.setScrolledPastThreshold(false)
            } else {
                viewModel.setScrolledPastThreshold(true)
            }
        } else if (scrollOffset <= smallThreshold) {
            viewModel.setScrolledPastThreshold(false)
        } else {
            viewModel.setScrolledPastThreshold(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val exchanger = viewModel.exchanger
        // onStop unsubscribes with these same keys, so a key changed here must be changed there
        // too.
        exchanger.subscribe(QuestionViewModel.Companion.exchangeKey(viewModel), viewModel.exchangeListener)
        exchanger.subscribe("ARG_ANSWER_DELETE", viewModel.answerDeleteListener)
        exchanger.subscribe("ARG_QUESTION_DELETE", viewModel.questionDeleteListener)
        // onViewCreated already adds this listener, so removing it first keeps it from being
        // registered twice and firing updateState twice per scroll.
        binding.recycler.removeOnScrollListener(scrollListener)
        binding.recycler.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        val exchanger = viewModel.exchanger
        exchanger.unsubscribe(QuestionViewModel.Companion.exchangeKey(viewModel))
        exchanger.unsubscribe("ARG_ANSWER_DELETE")
        exchanger.unsubscribe("ARG_QUESTION_DELETE")
        binding.recycler.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = recyclerAdapter
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.addItemDecoration(QuestionItemDecoration())
        binding.recycler.applyRecyclerDefaults()
        pagedProgress = RecyclerPagedProgress(recyclerView = binding.recycler, bigProgressErrorView = binding.bigErrorEmpty)
        RecyclerPagedProgress(recyclerView = binding.recycler, bigProgressErrorView = binding.bigError)
        binding.recycler.addOnScrollListener(scrollListener)

        // View.setOnScrollChangeListener exists only from API 23, so older devices rely on the
        // scroll listener alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recycler.setOnScrollChangeListener(RecyclerScrollChangeListener(this@QuestionFragment, binding.recycler))
        }

        // repeatOnLifecycle with STARTED cancels each collector when the view stops and relaunches
        // it on the next start, matching the onStart and onStop pairing.
        val state = Lifecycle.State.STARTED

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.toolbarStateFlow.collect {
                        binding.toolbar.toolbarState = it
                        // The title divider follows the active threshold only when the toolbar
                        // becomes transparent.
                        if (it == DmToolbarView.State.Transparent) {
                            binding.toolbar.setTitleDivider(useLargeThreshold)
                        }

                        // Re-sends the scrolled state after each toolbar change, without waiting
                        // for the next scroll event.
                        updateState()
                    }
                }
            }
        }

        viewModel.answersLiveData.observe(viewLifecycleOwner) {
            recyclerAdapter.bindState(it)
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.loadingStateFlow.collect {
                        isLoading = it
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.requestStateFlow.collect {
                        pagedProgress.bindState(it)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.canAnswerFlow.collect {
                        // Switching threshold can flip the result at the current offset, for
                        // example at 300 dp from true to false, so the state is recomputed at
                        // once.
                        useLargeThreshold = it.canAnswer
                        updateState()
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(state) {
                    viewModel.navigateFlow.collect {
                        navigateWithCheckCanAuth(it)
                    }
                }
            }
        }

        // Called after the adapter and observers are set up.
        viewModel.start()
    }

}
