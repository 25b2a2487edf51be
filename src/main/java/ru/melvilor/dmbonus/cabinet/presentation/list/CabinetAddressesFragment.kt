/*
 * Shows the cabinet's list of delivery addresses and feeds it from CabinetAddressesViewModel,
 * which is resolved lazily and scoped to this fragment's own ViewModelStore. onViewCreated starts
 * the view model, looks up the views, wires the RecyclerView with an adapter and divider
 * decoration, and then subscribes four view-model streams. Each stream binds its values into one
 * view held in a nullable field. onDestroyView nulls those fields so late emissions find no view
 * and are dropped. The app bar reference is cleared separately, through resetAppBar.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetAddressesFragment : HiltListFragmentBase(), AppBarController {
    @JvmField
    var adapter: RecyclerAdapter? = null
    @JvmField
    var appBarLayout: AppBarLayout? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var toolbarView: DmToolbarView? = null
    override var recyclerView: RecyclerView? = null
    @JvmField
    var buttonView: ButtonItemView? = null
    @JvmField
    var progressView: RecyclerPagedProgress? = null
    @JvmField
    var errorView: BigProgressErrorView? = null
    val viewModelLazy: ViewModelLazy<CabinetAddressesViewModel>

    init {
        // The owner is the fragment itself, so the view model lives as long as this fragment's
        // ViewModelStore and not the activity's.
        val ownerProducer: () -> ViewModelStoreOwner = { this@CabinetAddressesFragment }
        // The owner is resolved on first use without locking; the store, factory and extras
        // lambdas all read this one value.
        val storeOwner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModelLazy = ViewModelLazy(
            CabinetAddressesViewModel::class,
            { storeOwner.value.viewModelStore },
            {
                // A Fragment implements HasDefaultViewModelProviderFactory, so the owner's default
                // factory is used and the fallback to the same fragment's factory is not reached.
                val owner = storeOwner.value
                val hasDefaultViewModelProviderFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
                hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
                    ?: this@CabinetAddressesFragment.defaultViewModelProviderFactory
            },
            {
                // When the owner has no default extras, CreationExtras.Empty is passed, so the
                // factory gets no saved-state or arguments data.
                val owner = storeOwner.value
                val hasDefaultViewModelProviderFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
                if (hasDefaultViewModelProviderFactory != null) {
                    hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
        )
    }

    override fun resetAppBar() {
        this.appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return this.appBarLayout
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetAddresses

    /**
     * Reading this property creates the view model on first access through viewModelLazy.
     */
    override val viewModel: DelegatingViewModel
        get() = viewModelLazy.value

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.fragment_cabinet_addresses

    /**
     * super runs first; the view fields are then cleared so no destroyed view stays referenced
     * from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.titleView = null
        this.toolbarView = null
        this.recyclerView = null
        this.buttonView = null
        this.errorView = null
        this.adapter = null
        this.progressView = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val viewModelLazy = this.viewModelLazy
        // start() is called before any view is looked up, and it runs again each time the view is
        // recreated.
        viewModelLazy.value.start()
        hideKeyboard()
        // Each lookup is cast to a nullable type, so a missing id yields null and the null checks
        // below skip wiring that view.
        this.appBarLayout = view.findViewById(R.id.cabinet_addresses_appbar_layout) as AppBarLayout?
        this.titleView = view.findViewById(R.id.cabinet_addresses_title) as TextView?
        this.toolbarView = view.findViewById(R.id.cabinet_addresses_toolbar) as DmToolbarView?
        this.recyclerView = view.findViewById(R.id.cabinet_addresses_list) as RecyclerView?
        this.buttonView = view.findViewById(R.id.cabinet_addresses_button) as ButtonItemView?
        this.errorView = view.findViewById(R.id.cabinet_addresses_big_error) as BigProgressErrorView?
        val appBarLayout = this.appBarLayout
        // The toolbar and title are passed as they are and may be null if their ids were absent.
        if (appBarLayout != null) {
            appBarLayout.initOffsetListener(this.toolbarView, this.titleView)
        }

        val recyclerView = this.recyclerView
        // The adapter is only created when the list view exists; otherwise it stays null and item
        // updates from the items stream are ignored.
        if (recyclerView != null) {
            this.adapter = RecyclerAdapter()
            // Adds the cabinet divider decoration, whose dividers are inset 24 dp horizontally.
            recyclerView.addItemDecoration(CabinetDividerDecoration(context as android.content.ContextWrapper))
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = this.adapter
        }

        // The progress view is built after the recycler and error views are found, so it holds the
        // current instances; its first and last arguments are null.
        this.progressView = RecyclerPagedProgress(null, this.recyclerView, this.errorView, null)
        // The four streams are declared on the CabinetListViewModel base type, so the view model
        // is read through that type.
        val viewModel: CabinetListViewModel = viewModelLazy.value
        // Each observer drops null values and reads its view field at emission time, so emissions
        // after onDestroyView do nothing.
        observeNewValues(viewModel.requestState) { state -> state?.let { progressView?.bindState(it) } }
        observeNewValues(viewModel.toolbarState) { state -> state?.let { toolbarView?.bindState(it) } }
        observeNewValues(viewModel.buttonState) { state -> state?.let { buttonView?.bindState(it) } }
        observeNewValues(viewModel.items) { items -> items?.let { adapter?.bindState(it) } }
    }
}
