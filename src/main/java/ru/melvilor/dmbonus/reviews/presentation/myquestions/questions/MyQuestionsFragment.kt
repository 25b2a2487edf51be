/*
 * Shows the my-questions list. It builds a paged RecyclerAdapter that calls back into
 * MyQuestionsViewModel for further pages, and it feeds the view model's request state to a
 * RecyclerPagedProgress and its page state to the adapter. It also hooks up pull-to-refresh. The
 * adapter and progress helper exist only between onViewCreated and onDestroyView, while the view
 * model is started again on every onStart.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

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
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.db.dao.SwitchQueryAction
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.reviews.databinding.ReviewsRefreshableListBinding
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.zoo.R

class MyQuestionsFragment : MyQuestionsHiltFragment(), ViewMarker {

    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.MyQuestionsFragment
    }

    override val viewModel: MyQuestionsViewModel by viewModels()

    override val layoutRes: Int? get() {
        return R.layout.my_questions_fragment
    }

    override val defaultBackgroundColor: Int? get() {
        return R.color.surface_secondary
    }

    private var adapter: RecyclerAdapter? = null
    private var pagedProgress: RecyclerPagedProgress? = null
    private val binding by viewBindingLazy { SwitchQueryAction(1)(it) as ReviewsRefreshableListBinding }

    /**
     * Dropping both references lets the old RecyclerView and its views be collected; the state
     * callbacks use safe calls, so they do nothing once these are null.
     */
    override fun onDestroyView() {
        adapter = null
        pagedProgress = null
        super.onDestroyView()
    }

    /**
     * This runs on every start, so returning to the screen registers the exchanger observers again
     * and reloads from the first page.
     */
    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter().apply {
            // The view model is the adapter's operations callback, so reaching the end of the list
            // asks it to loadRange the next page.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
        pagedProgress = RecyclerPagedProgress(
            recyclerView = binding.recyclerView,
            progressError = binding.progressError
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@MyQuestionsFragment.adapter
        }
        binding.refreshLayout.setOnRefreshListener(MyQuestionsRefreshListener(this))
        val requestStateFlow = viewModel.requestStateFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // resumes with the current state value.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestStateFlow.collect {
                    pagedProgress?.bindState(it)
                }
            }
        }
        // Every page state also ends the pull-to-refresh spinner, whether or not a refresh started
        // it.
        viewModel.infinityLiveData.observe(viewLifecycleOwner) {
            adapter?.bindState(it)
            binding.refreshLayout.isRefreshing = false
        }
    }
}
