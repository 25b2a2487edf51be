/*
 * Shows the user's questions as a vertical paged list with pull-to-refresh, driven by
 * MyQuestionsViewModel. The view model is handed to the adapter as its infinity callbacks. Its
 * requestState flow drives the paged progress indicator, and its recyclerState LiveData feeds
 * items into the adapter. Loading starts from onStart, after onViewCreated has set up the views
 * and observers.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.newreviews.databinding.MyQuestionsFragmentBinding
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading

@AndroidEntryPoint
class MyQuestionsFragment : Hilt_MyQuestionsFragment() {

    /**
     * Both are tied to the view: created in onViewCreated and cleared in onDestroyView, so later
     * callbacks reach them through safe calls.
     */
    private var recyclerAdapter: RecyclerAdapter? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    override val viewModel: MyQuestionsViewModel by viewModels()

    private val binding by viewBinding { MyQuestionsFragmentBinding.bind(it) }

    override val defaultWindowBackground: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.surface_secondary

    override val layoutId: Int
        get() = ru.melvilor.dmbonus.newreviews.R.layout.my_questions_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MyQuestionsFragment

    override fun onDestroyView() {
        recyclerAdapter = null
        recyclerPagedProgress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background calls start again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerAdapter = RecyclerAdapter().also {
            // The view model is registered as the adapter's infinity callbacks.
            it.setInfinityCallbacks(viewModel)
            it.setBottomLoading(SimpleBottomLoading())
        }

        recyclerPagedProgress = RecyclerPagedProgress(
            recycler = binding.myQuestionsRecycler,
            progress = binding.myQuestionsProgress
        )

        val myQuestionsRecycler = binding.myQuestionsRecycler
        myQuestionsRecycler.layoutManager =
            LinearLayoutManager(myQuestionsRecycler.context, LinearLayoutManager.VERTICAL, false)
        myQuestionsRecycler.adapter = recyclerAdapter

        binding.myQuestionsSwipeToRefresh.setOnRefreshListener {
            viewModel.reloadMyQuestionsByRefresh()
        }

        // Collect request state only while the view is at least started
        val requestState = viewModel.requestState
        val lifecycleOwner = viewLifecycleOwner
        // Uses the view lifecycle's scope so collection ends with the view, while
        // repeatOnLifecycle restarts it each time the view returns to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect {
                    recyclerPagedProgress?.bindState(it)
                }
            }
        }

        viewModel.recyclerState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                recyclerAdapter?.bindState(state)
                binding.myQuestionsSwipeToRefresh.isRefreshing = false
            }
        }
    }
}
