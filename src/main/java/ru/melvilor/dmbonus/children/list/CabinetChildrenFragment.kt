/*
 * Sets up a screen that lists children. On view creation it passes the fragment arguments to the
 * view model. A feature check on the view model's delegate picks the background colour and the
 * list item spacing. It then binds the app bar, error view, progress container and list adapter to
 * four delegate flows, which are collected only while the view is at least STARTED. The app bar
 * layout is kept for the AppBarController methods, and the adapter is cleared when the view is
 * destroyed.
 */
package ru.melvilor.dmbonus.children.list

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.children.databinding.FragmentCabinetChildrenBinding
import ru.melvilor.dmbonus.children.list.decoration.ChildListItemDecoration
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.zoo.R

class CabinetChildrenFragment : BaseChildListFragment(), AppBarController {

    override val viewModel by viewModels<ChildrenListViewModel>()

    private val binding by viewBindingLazy(FragmentCabinetChildrenBinding::bind)

    /**
     * Set in onViewCreated and returned by getAppBarLayout; only resetAppBar clears it, and
     * onDestroyView does not.
     */
    private var appBarLayout: AppBarLayout? = null
    override fun resetAppBar() {
        appBarLayout = null
    }
    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetChildren
    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.fragment_cabinet_children

    /**
     * Nullable so the adapter created for each view can be dropped in onDestroyView; the list
     * collector reaches it through a safe call.
     */
    private var adapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is started only when arguments are present; with null arguments start is
        // never called here.
        arguments?.let {
            viewModel.start(it)
        }

        with(binding) {
            // The secondary surface colour is used when the child profile V2 check passes,
            // otherwise the primary one, resolved against the current context.
            root.setBackgroundColor((if (viewModel.delegate.isChildProfileV2Enabled()) ColorToken.Surface.secondary else ColorToken.Surface.primary).getColor(requireContext()))

            hideKeyboard()

            cabinetChildrenAppbarLayout.initOffsetListener(cabinetChildrenAppbar, cabinetChildrenTitle)

            adapter = RecyclerAdapter()
            cabinetChildrenList.adapter = adapter
            // With V2 enabled items get only 8dp of bottom spacing; otherwise they get 8dp on each
            // side and 16dp at the bottom.
            cabinetChildrenList.addItemDecoration(ChildListItemDecoration(
                if (viewModel.delegate.isChildProfileV2Enabled()) {
                    DpRect(0.dp, 0.dp, 0.dp, 8.dp)
                } else {
                    DpRect(8.dp, 0.dp, 8.dp, 16.dp)
                }
            ))

            this@CabinetChildrenFragment.appBarLayout = binding.cabinetChildrenAppbarLayout

            val delegate = viewModel.delegate

            // Each collector restarts whenever the view reaches STARTED and is cancelled when it
            // stops. Null app bar states are skipped, while the other three flows bind every value
            // they emit.
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { delegate.appBarFlow.collect { if (it != null) binding.cabinetChildrenAppbar.bindState(it) } } }
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { delegate.requestFlow.collect { binding.cabinetChildrenBigError.bindState(it) } } }
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { delegate.progressFlow.collect { binding.cabinetChildrenButtonContainer.bindState(it) } } }
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { delegate.childrenFlow.collect { adapter?.bindState(it) } } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new adapter is created on the next onViewCreated.
        adapter = null
    }
}
