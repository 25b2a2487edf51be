/*
 * Shows the bonus-card deletion screen as a pull-to-refresh list whose app bar, rows and paging
 * progress each mirror one state flow from BonusCardDeleteViewModel. onViewCreated connects the
 * RecyclerView to a RecyclerAdapter and lets a refresh gesture call viewModel.start() again. It
 * then launches three collectors tied to the view lifecycle, and only after that asks the view
 * model to load. The screen name, background colour and layout come from overrides of
 * DeleteBaseFragment.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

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
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.zoo.R

class BonusCardDeleteFragment : DeleteBaseFragment() {

    override val screenName = Analytics.ScreenName.CabinetBonusDelete

    override val defaultBackgroundColor: Int = R.color.base_light4

    override val layoutRes = R.layout.fragment_bonus_card_delete_view

    private val binding by viewBindingLazy(BonusCardDeleteBinder())

    override val viewModel by viewModels<BonusCardDeleteViewModel>()

    private val adapter = RecyclerAdapter()

    private lateinit var pagedProgress: RecyclerPagedProgress

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                // With no item animator, rows that change with a new content state are redrawn in
                // place without change animations.
                itemAnimator = null
                adapter = this@BonusCardDeleteFragment.adapter
            }
            refreshLayout.setOnRefreshListener { viewModel.start() }
            // This is assigned before the collectors below are launched, so the progress collector
            // never reads the lateinit field while it is still unset.
            pagedProgress = RecyclerPagedProgress(
                view = refreshLayout,
                recyclerView = recyclerView,
                errorView = progressError
            )
        }

        val lifecycleState = Lifecycle.State.STARTED

        val appBarState = viewModel.appBarState
        val appBar = binding.appBar
        val appBarOwner = viewLifecycleOwner
        appBarOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs this block each time the view reaches STARTED and cancels it
            // when the view drops below that state. No flow updates the views while the screen is
            // stopped or after its view is destroyed.
            appBarOwner.repeatOnLifecycle(lifecycleState) {
                appBarState.collect { appBar.bindState(it) }
            }
        }

        val contentState = viewModel.contentState
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(lifecycleState) {
                contentState.collect { adapter.bindState(it) }
            }
        }

        val progressState = viewModel.progressState
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(lifecycleState) {
                progressState.collect { pagedProgress.bindState(it) }
            }
        }

        // This is called after every collector is launched, and the refresh listener calls the
        // same method for reloads.
        viewModel.start()
    }
}
