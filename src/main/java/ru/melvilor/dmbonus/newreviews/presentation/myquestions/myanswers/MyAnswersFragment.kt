/*
 * Shows a paged list in a RecyclerView, fed by MyAnswersViewModel, with a bottom loading row, a
 * progress view and swipe-to-refresh. onViewCreated builds the adapter and progress helper,
 * registers the view model as the adapter's infinity callbacks, and subscribes to two view model
 * streams: requestState drives the progress helper and recyclerState fills the adapter. onStart
 * calls viewModel.start() every time the fragment starts, and onDestroyView drops the view-bound
 * helpers.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.databinding.MyAnswersFragmentBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading

class MyAnswersFragment : Hilt_MyAnswersFragment() {

    override val defaultWindowBackground: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.surface_secondary

    override val layoutId: Int
        get() = R.layout.my_answers_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MyAnswersFragment

    override val viewModel: MyAnswersViewModel by viewModels()

    private val binding by viewBinding { MyAnswersFragmentBinding.bind(it) }

    private var recyclerAdapter: RecyclerAdapter? = null

    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    /**
     * Nulling these lets the adapter and progress helper go with the destroyed view, and the safe
     * calls in the observers then do nothing.
     */
    override fun onDestroyView() {
        recyclerAdapter = null
        recyclerPagedProgress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerAdapter = RecyclerAdapter().apply {
            // The view model is passed as the adapter's infinity callbacks, alongside a
            // SimpleBottomLoading row.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }

        with(binding) {
            recyclerPagedProgress = RecyclerPagedProgress(
                recyclerView = myAnswersRecycler,
                loadView = myAnswersProgress
            )
            myAnswersRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = recyclerAdapter
            }
            myAnswersSwipeToRefresh.setOnRefreshListener {
                viewModel.reloadQuestionsWithMyAnswers()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it returns,
            // so progress is bound only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestState.collect { state ->
                    recyclerPagedProgress?.bindState(state)
                }
            }
        }
        viewModel.recyclerState.observe(viewLifecycleOwner) {
            // Null states are skipped, so after a swipe the refresh spinner stays on until a
            // non-null list state arrives.
            if (it != null) {
                recyclerAdapter?.bindState(it)
                binding.myAnswersSwipeToRefresh.isRefreshing = false
            }
        }
    }
}
