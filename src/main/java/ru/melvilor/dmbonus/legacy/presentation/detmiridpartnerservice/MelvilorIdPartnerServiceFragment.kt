/*
 * Shows a screen whose toolbar, progress/error view, item list and save button are each driven by
 * their own flow from MelvilorIdPartnerServiceViewModel. onViewCreated starts the view model with
 * the fragment arguments and saved state, looks up the views, attaches a new RecyclerAdapter and
 * launches one collector per flow. Each collector runs only while the view lifecycle is at least
 * STARTED. View references live in nullable fields that onDestroyView clears, so collectors use
 * safe calls and drop updates when a view is gone.
 */
package ru.melvilor.dmbonus.legacy.presentation.detmiridpartnerservice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class MelvilorIdPartnerServiceFragment : BaseFragment() {
    override val screenName = Analytics.ScreenName.MelvilorIdPartnerServiceFragment
    override val layoutId: Int? get() = R.layout.fragment_melvilor_id_partner_service
    override val defaultWindowBackground: Int get() = R.color.baselight5

    // ViewModel scoped to this fragment, using its default factory and creation extras when available
    override val viewModel: MelvilorIdPartnerServiceViewModel by run {
        // The owner is this fragment, resolved lazily without synchronization, so the view model
        // store is read only on the first access to viewModel.
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        // ViewModelLazy creates or fetches the instance on first access rather than at fragment
        // construction, so the same instance survives view recreation.
        ViewModelLazy(
            MelvilorIdPartnerServiceViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    var toolbar: DmToolbarView? = null
    var progressError: BigProgressErrorView? = null
    var recycler: RecyclerView? = null
    var saveButton: BigButtItemView? = null
    var exitButton: TextView? = null
    var adapter: RecyclerAdapter? = null

    /**
     * A fragment can outlive its view, for example on the back stack, so these fields are nulled
     * to stop holding destroyed views; the next onViewCreated assigns them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        progressError = null
        recycler = null
        saveButton = null
        exitButton = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if no arguments were set;
        // savedInstanceState is null on first creation and non-null after recreation.
        viewModel.start(requireArguments(), savedInstanceState)

        toolbar = view.findViewById<DmToolbarView>(R.id.fragment_melvilor_id_partner_service_toolbar)
        progressError = view.findViewById<BigProgressErrorView>(R.id.fragment_melvilor_id_partner_service_progress)
        recycler = view.findViewById<RecyclerView>(R.id.fragment_melvilor_id_partner_service_recycler)
        saveButton = view.findViewById<BigButtItemView>(R.id.fragment_melvilor_id_partner_service_save)
        exitButton = view.findViewById<TextView>(R.id.fragment_melvilor_id_partner_service_exit)

        // A fresh adapter is made for each new view because the previous one was cleared in
        // onDestroyView.
        val recyclerAdapter = RecyclerAdapter()
        adapter = recyclerAdapter
        recycler?.adapter = recyclerAdapter

        exitButton?.setOnClickListener(ExitButtonClickListener(this))

        val toolbarStateFlow = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts
        // collecting again on return, so the flow is collected anew after each stop; it ends for
        // good when the view lifecycle is destroyed.
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarStateFlow.collect { toolbar?.bindState(it) }
            }
        }

        val requestStateFlow = viewModel.requestStateFlow
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestStateFlow.collect { progressError?.bindState(it) }
            }
        }

        val contentItemsFlow = viewModel.contentItemsFlow
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If adapter is already null, the emitted items are dropped rather than bound.
                contentItemsFlow.collect { adapter?.bindState(it) }
            }
        }

        val buttonStateFlow = viewModel.buttonState
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStateFlow.collect { saveButton?.bindState(it) }
            }
        }
    }
}
