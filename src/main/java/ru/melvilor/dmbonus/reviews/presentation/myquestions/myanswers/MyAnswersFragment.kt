/*
 * Shows the user's answers as a paged list that loads more as it scrolls. The adapter asks the
 * view model for further pages, and RecyclerPagedProgress switches between the list and the error
 * view. Request state is collected only while the view is at least started and passed to that
 * progress helper. The view model's infinityLiveData is bound to the views through
 * AnswersStateBinder. Adapter and progress exist only from onViewCreated to onDestroyView, and
 * viewModel.start() runs on every onStart.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers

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
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.zoo.R

class MyAnswersFragment : HiltAnswersBase(), ViewMarker {

    @JvmField
    var adapter: RecyclerAdapter? = null
    var progress: RecyclerPagedProgress? = null

    private val viewModelDelegate: MyAnswersViewModel by viewModels()
    override val viewModel: MyAnswersViewModel get() = viewModelDelegate

    override val screenName get() = Analytics.ScreenName.MyAnswersFragment
    override val defaultBackgroundColor = R.color.surface_secondary

    override val layoutRes get() = R.layout.my_answers_fragment

    private val binding = viewBindingLazy(MyAnswersViewBinder())

    /**
     * The fragment outlives its view, so clearing these drops references into the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        adapter = null
        progress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }

        progress = RecyclerPagedProgress(
            recyclerView = binding.value.recyclerView,
            progressError = binding.value.progressError
        )

        binding.value.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The label selects the fragment's adapter field, because a plain `adapter` here would
            // be the RecyclerView's own property.
            adapter = this@MyAnswersFragment.adapter
        }

        binding.value.refreshLayout.setOnRefreshListener(
            RefreshListener(this)
        )

        val requestStateFlow = viewModel.requestStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and begins again when the view returns to
            // STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestStateFlow.collect {
                    // The safe call covers progress being null after onDestroyView.
                    progress?.bindState(it)
                }
            }
        }
        viewModel.infinityLiveData.observe(viewLifecycleOwner, AnswersStateBinder(this, binding.value))
    }
}
