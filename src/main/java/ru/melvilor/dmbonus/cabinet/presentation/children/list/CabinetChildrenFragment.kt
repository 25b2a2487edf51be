/*
 * Renders the cabinet's children list screen. On view creation it passes the fragment arguments to
 * its view model, wires the app bar offset listener, builds a recycler adapter and starts four
 * collectors on the view model's delegate. Each delegate flow (events, loading, error, content) is
 * pushed into a view through bindState, so the delegate holds the screen state and the fragment
 * only draws it. The adapter exists only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.gms.internal.ads.k40
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.databinding.FragmentCabinetChildrenBinding
import ru.melvilor.dmbonus.cabinet.presentation.children.list.decoration.ChildrenItemDecoration
import ru.melvilor.dmbonus.ext.initFragment
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class CabinetChildrenFragment : CabinetBaseFragment() {

    override val layoutId: Int = R.layout.fragment_cabinet_children
    override val defaultWindowBackground: Int = R.color.baselight5
    override val screenName = Analytics.ScreenName.CabinetChildren

    /**
     * Nullable so it can be dropped in onDestroyView; the content collector reaches it through a
     * safe call, so a null adapter just skips that update.
     */
    private var adapter: RecyclerAdapter? = null

    private val binding by viewBinding(FragmentCabinetChildrenBinding::bind)

    private val childrenViewModel: CabinetChildrenViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = childrenViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, the view model's start is never called.
        arguments?.let { childrenViewModel.start(it) }
        initFragment()
        binding.cabinetChildrenAppbarLayout.initOffsetListener(
            binding.cabinetChildrenAppbar,
            binding.cabinetChildrenTitle,
        )
        // Registers first-appearance listeners under the keys "0" and "1", each with its own k40
        // instance.
        adapter = RecyclerAdapter().apply {
            addFirstAppearanceListeners(
                mapOf(
                    "0" to k40(),
                    "1" to k40()
                )
            )
        }
        binding.cabinetChildrenList.apply {
            // Qualified with the fragment because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CabinetChildrenFragment.adapter
            addItemDecoration(ChildrenItemDecoration())
        }
        // Each delegate flow is collected only while the view is at least STARTED
        val delegate = childrenViewModel.cabinetChildrenDelegate
        val state = Lifecycle.State.STARTED
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(state) {
                delegate.events.collect { binding.cabinetChildrenButtonContainer.bindState(it) }
            }
        }
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(state) {
                // Loading and error states both render into the same big error view.
                delegate.loading.collect { binding.cabinetChildrenBigError.bindState(it) }
            }
        }
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(state) {
                delegate.error.collect { binding.cabinetChildrenBigError.bindState(it) }
            }
        }
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(state) {
                delegate.content.collect { adapter?.bindState(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter along with the view; onViewCreated builds a new one next time.
        adapter = null
    }
}
