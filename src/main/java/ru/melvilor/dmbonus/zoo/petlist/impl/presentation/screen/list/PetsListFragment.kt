/*
 * Pet list screen: once its view exists it asks the view model to load data, sets up the recycler
 * view and launches coroutines on the view lifecycle scope that feed view model flows into the app
 * bar, request state, list items and adapter. The pet profile V2 flag picks violet colours and the
 * spacing variant. The app bar reference is kept only from onViewCreated until resetAppBar clears
 * it.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.databinding.PetListMainBinding
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.decoration.ItemSpacingDecoration

class PetsListFragment : PetListHiltBase(), AppBarController {
    override val viewModel: PetListViewModel by viewModels()

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.PetsListFragment

    val binding: PetListMainBinding by viewBindingLazy(PetListMainBinding::bind)

    /**
     * Set in onViewCreated and cleared by resetAppBar, so getAppBarLayout returns null outside
     * that window.
     */
    private var appBarLayout: AppBarLayout? = null

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override fun resetAppBar() {
        appBarLayout = null
    }

    /**
     * Returns a colour resource id, not a resolved colour: violet600 in V2 mode and base_light4
     * otherwise.
     */
    override val defaultBackgroundColor: Int? get() {
        return if (viewModel.isPetProfileV2()) {
            R.color.violet600
        } else {
            R.color.base_light4
        }
    }

    private val adapter: RecyclerAdapter by fragmentLazy { RecyclerAdapter() }

    override val layoutRes: Int? get() = R.layout.petlist_fragment_pets_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is requested before any collector below is launched.
        viewModel.loadData()
        appBarLayout = binding.appBarLayout

        with(binding.recyclerView) {
            this.adapter = this@PetsListFragment.adapter
            addItemDecoration(ItemSpacingDecoration(viewModel.isPetProfileV2()))
            // A null animator turns off item animations when bindState replaces the list contents.
            itemAnimator = null
        }

        viewLifecycleOwner.lifecycleScope.launch(
            block = AppBarStateCollector(
                owner = viewLifecycleOwner,
                state = Lifecycle.State.STARTED,
                flow = viewModel.appBarState,
                fragment = this@PetsListFragment,
            )
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = RequestStateCollector(
                owner = viewLifecycleOwner,
                state = Lifecycle.State.STARTED,
                flow = viewModel.requestStateFlow,
                fragment = this@PetsListFragment
            )
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = PetsItemsCollector(
                owner = viewLifecycleOwner,
                state = Lifecycle.State.STARTED,
                flow = viewModel.listStateFlow,
                fragment = this@PetsListFragment
            )
        )
        // The flow and adapter are read into locals once, so the collecting lambda keeps these
        // references instead of reading the properties on each emission.
        val flow = viewModel.petsStateFlow
        val recyclerAdapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts a fresh collect on its return, so the adapter is not bound while the screen
            // is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { recyclerAdapter.bindState(it) }
            }
        }

        // Only V2 mode recolours the app bar, using a resolved colour; otherwise the layout's own
        // background is kept.
        if (viewModel.isPetProfileV2()) {
            binding.appBarLayout.setBackgroundColor(getColorCompat(R.color.violet600))
        }
    }
}
