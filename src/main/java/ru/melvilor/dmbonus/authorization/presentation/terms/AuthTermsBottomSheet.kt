/*
 * Shows terms of use in a bottom sheet, filling BaseTermsBottomSheet's content layout with a
 * header and a list. The view model is started in onCreate, and onViewCreated then collects its
 * non-null header state and item lists into the header view and adapter while the view lifecycle
 * is at least STARTED.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthTermsBinding
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

class AuthTermsBottomSheet : BaseTermsBottomSheet() {

    private val binding by viewBinding { AuthTermsBinding.bind(it) }

    private val viewModel by viewModels<AuthTermsViewModel>()

    /**
     * Created with the fragment, not the view, so the same adapter is reattached when the view is
     * recreated.
     */
    private val adapter = RecyclerAdapter()

    override val screenName = Analytics.ScreenName.TermsOfUseBottomSheet

    override val contentLayoutId: Int = R.layout.fragment_auth_terms_view

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so recreating only the view does not start the view model again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.authTermsListView.layoutManager = LinearLayoutManager(binding.authTermsListView.context)
        binding.authTermsListView.adapter = adapter

        // Nulls are skipped, so nothing is bound before the first value.
        val headerFlow = viewModel.headerStateFlow.filterNotNull()
        val headerView = binding.authTermsHeaderView
        val headerLifecycleOwner = viewLifecycleOwner
        headerLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so views
            // are not updated while stopped.
            headerLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerFlow.collect { headerView.bindState(it) }
            }
        }

        val itemsFlow = viewModel.itemsFlow.filterNotNull()
        val itemsLifecycleOwner = viewLifecycleOwner
        itemsLifecycleOwner.lifecycleScope.launch {
            itemsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect { adapter.bindState(it) }
            }
        }
    }
}
