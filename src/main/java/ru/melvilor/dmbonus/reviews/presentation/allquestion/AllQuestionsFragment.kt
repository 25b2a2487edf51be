/*
 * Shows all questions in a paged RecyclerView and switches the toolbar state as the list scrolls.
 * onViewCreated sets up the list, then binds the view model's toolbar flow to the toolbar and its
 * questions LiveData to the adapter, and only then calls viewModel.start(). From onStart to
 * onStop, the fragment listens to the exchanger for sort changes and tracks scroll distance. The
 * app bar is held for AppBarController until resetAppBar clears it.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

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
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

@Suppress("RedundantVisibilityModifier", "unused")
class AllQuestionsFragment : BaseAllQuestionFragment(), AppBarController {

    private val viewModelLazy = viewModels<AllQuestionsViewModel>()
    override val viewModel: AllQuestionsViewModel by viewModelLazy

    private var appBarLayout: AppBarLayout? = null
    var hasMore = false
    var scrolledDistance = 0
    /**
     * Converted to pixels once, when the fragment is built; onScrolled compares the running pixel
     * total against it.
     */
    private val scrollThreshold = DimensionUtils.dpToPx(200.dp)

    // Switches the toolbar state once the list is scrolled past the threshold
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy is positive going down and negative going up, so the sum is the net offset: 300
            // px down then 150 px up leaves 150. updateToolbar is called on every scroll event,
            // not only when the threshold is crossed.
            scrolledDistance += dy
            if(scrolledDistance > scrollThreshold) {
                viewModel.updateToolbar(true)
            } else {
                viewModel.updateToolbar(false)
            }
        }
    }

    private val recyclerAdapterDelegate = fragmentLazy {
        RecyclerAdapter()
    }
    private val recyclerAdapter by recyclerAdapterDelegate

    private val bindingLazy = viewBindingLazy(AllQuestionBindingFactory())
    val binding get() = bindingLazy.value

    override val screenName get() = Analytics.ScreenName.AllQuestionsFragment

    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return appBarLayout
    }


    override val defaultBackgroundColor: Int? get() = R.color.surface_secondary

    override val layoutRes: Int? get() {
        return R.layout.all_questions_fragment
    }

    override fun onStart() {
        super.onStart()
        // onStop removes the same tag, so sortTypeObserver gets sort changes only while the
        // fragment is started.
        viewModel.exchanger.observeKey(AllQuestionsViewModel.ViewModelTags.tagFor(viewModel), viewModel.sortTypeObserver)
        bindingLazy.value.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        viewModel.exchanger.removeKey(AllQuestionsViewModel.ViewModelTags.tagFor(viewModel))
        bindingLazy.value.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(bindingLazy.value) {
            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(AllQuestionItemDecoration())

            RecyclerPagedProgress(
                    recyclerView = recyclerView,
                    progressError = progressError)

            recyclerView.setOnScrollChangeListener(AllQuestionScrollListener(this@AllQuestionsFragment, recyclerView))
        }
        // Returned by getAppBarLayout until resetAppBar sets it back to null.
        appBarLayout = bindingLazy.value.appBar

        val lifecycleOwner = viewLifecycleOwner
        val toolbarStateFlow = viewModel.toolbarStateFlow
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so the toolbar is bound only while the view is started; null states are
            // skipped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarStateFlow.collect {
                    it?.let(bindingLazy.value.toolbar::bindState)
                }
            }
        }
        // Null values are ignored, and tying the observer to viewLifecycleOwner stops delivery
        // once the view is destroyed.
        viewModel.questionsLiveData.observe(viewLifecycleOwner) { it?.let { recyclerAdapter.bindState(it) } }
        // Runs after both observers are attached; SortTypeObserver calls start again after it
        // resets paging.
        viewModel.start()
    }

}
