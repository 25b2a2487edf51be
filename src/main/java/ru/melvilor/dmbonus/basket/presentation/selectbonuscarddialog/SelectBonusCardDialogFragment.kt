/*
 * Shows a bottom sheet listing bonus cards to choose from. onCreateView sets up the base sheet's
 * header controls. onViewCreated passes the arguments to the view model, then binds its items and
 * loading flows to one RecyclerAdapter. Each items emission replaces the whole list. The loading
 * flag swaps a full-size loader in or out of that same adapter.
 */
package ru.melvilor.dmbonus.basket.presentation.selectbonuscarddialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class SelectBonusCardDialogFragment :
        BaseBottomSheetFragment()
{

    private val viewModel: SelectBonusCardDialogViewModel by viewModels()

    /**
     * Created lazily and kept for the fragment's lifetime, so both collectors and the recycler
     * share this one instance.
     */
    private val adapter by lazy { RecyclerAdapter() }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.SelectBonusCardDialogFragment
    }

    override val layoutId: Int? get() {
        return R.layout.select_bonus_card_dialog_view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The feature flag decides which header control is shown: the close button when it is on,
        // the drag handle when it is off. Exactly one of the two is ever visible.
        if (viewModel.newBonusWidgetEnabled) {
            dragger.visibility = View.GONE
            close.visibility = View.VISIBLE
        } else {
            dragger.visibility = View.VISIBLE
            close.visibility = View.GONE
        }
        // The bottom container is hidden in both branches, so the sheet has no footer.
        bottomContainer.visibility = View.GONE

        title.text = getString(R.string.select_bonus_card_dialog_title)
        title.setPadding(0, 18.dpToPx(), 0, 0)

        return view
    }

    private lateinit var recycler: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs only when arguments exist. Without them the items flow keeps its initial
        // empty list.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        recycler = view.findViewById(R.id.select_bonus_card_dialog_recycler)

        // Both flows are collected only while the view lifecycle is at least STARTED
        val itemsFlow = viewModel.items
        val itemsOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(state) {
                itemsFlow.collect {
                    // Clearing before adding makes each emission replace the rows instead of being
                    // appended to the previous ones.
                    adapter.clear()
                    adapter.addAll(it)
                }
            }
        }

        val loadingFlow = viewModel.loading
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(state) {
                loadingFlow.collect {
                    if (it) {
                        adapter.setLoaderVisibility(R.layout.loader_layout_fill_parent)
                    } else {
                        // A false value swaps the loader for invisibleStateView instead of leaving
                        // the loader layout in place.
                        adapter.setLoaderVisibility(invisibleStateView)
                    }
                }
            }
        }

        // The collectors above wait for STARTED, which comes after onViewCreated returns, so the
        // adapter is attached before any emission reaches it.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.addItemDecoration(NoLastDividerItemDecoration(context, 1))
        recycler.adapter = adapter
    }

}
