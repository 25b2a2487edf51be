/*
 * Drives a screen for editing a saved user address. The fragment binds its layout views by id,
 * hands each view model LiveData stream to an observer built around the fragment, and forwards map
 * start and stop calls to Yandex MapKit. Arguments reach the view model in onCreate. Views are
 * bound in onViewCreated and released in onDestroyView, so every view field is null outside that
 * window and is read through safe calls. Back presses either fire the view model's dismiss event
 * or pop the screen and report a cancelled address result.
 */
package ru.melvilor.dmbonus.legacy.presentation.address.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.presentation.promocodeinput.PromoCodeInputListener
import ru.melvilor.dmbonus.ext.applyWindowInsets
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.observeEvent
import ru.melvilor.dmbonus.ext.sendEvent
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMapView
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.ui.ScrollingOffsetFixListener
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.input.InputSelectorItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class EditUserAddressFragment : BaseFragment() {

    override val viewModel: EditUserAddressViewModel by viewModels()
    /**
     * The callback is enabled from creation. It is registered with the view lifecycle owner in
     * onViewCreated, so the dispatcher drops it when the view is destroyed and it is added again
     * for the next view.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // The dismiss event fires only when saving is available and the screen state is IDLE.
            // With a null state value, or any other state, the screen closes at once.
            if (viewModel.isSaveAvailable() && viewModel.screenStateLiveData.value == EditUserAddressViewModel.ScreenState.IDLE)
                sendEvent(viewModel.dismissAction)
            else {
                // The cancellation result GoodsFilterResult.AddCanceled.Address is sent after
                // navigation has been popped.
                viewModel.navigation.pop()
                viewModel.sendResult(GoodsFilterResult.AddCanceled.Address)
            }
        }
    }

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetEditAddress

    override val defaultWindowBackground: Int get() = R.color.baselight5

    override val layoutId: Int? get() =
        R.layout.fragment_cabinet_edit_address

    /**
     * View references are valid only between onViewCreated and onDestroyView. They are nullable so
     * the fragment, which can outlive its view, can drop them when the view goes away.
     */
    var appBar: AppBarLayout? = null
    var title: TextView? = null
    var toolbar: DmToolbarView? = null
    var saveButton: ButtonItemView? = null
    var nameInput: InputItemView? = null
    var cityInput: InputItemView? = null
    var addressInput: InputItemView? = null
    var additionalItem: CourierAddressAdditionalItemView? = null
    var selector: InputSelectorItemView? = null
    var mainAddressSwitch: SwitchItemView? = null
    var recycler: RecyclerView? = null
    var contentContainer: NestedScrollView? = null
    var suggestsProgress: BigProgressErrorView? = null
    var removeButton: TextView? = null
    var mapView: AddressMapView? = null

    /**
     * This is the same instance set on recycler in onViewCreated. It is kept as a field and
     * cleared together with the views.
     */
    var adapter: RecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the view model is never started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Every field assigned in onViewCreated, plus the adapter, is reset here. This keeps the
        // fragment from holding the destroyed view hierarchy until the next onViewCreated.
        appBar = null
        title = null
        toolbar = null
        nameInput = null
        cityInput = null
        addressInput = null
        recycler = null
        saveButton = null
        removeButton = null
        additionalItem = null
        selector = null
        adapter = null
        mainAddressSwitch = null
        suggestsProgress = null
        mapView = null
        contentContainer = null
    }

    override fun onStart() {
        super.onStart()

        // The map view and the shared MapKitFactory instance are started together with the
        // fragment. If the map view is not bound, neither call is made.
        mapView?.also {
            it.mapView.onStart()
            com.yandex.mapkit.MapKitFactory.getInstance().onStart()
        }
    }

    override fun onStop() {
        super.onStop()

        // This mirrors onStart, so the map and MapKitFactory stop together with the fragment.
        mapView?.also {
            it.mapView.onStop()
            com.yandex.mapkit.MapKitFactory.getInstance().onStop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBar = view.findViewById(R.id.cabinet_address_appbar_layout)
        title = view.findViewById(R.id.cabinet_address_title)
        toolbar = view.findViewById(R.id.cabinet_address_toolbar)
        nameInput = view.findViewById(R.id.cabinet_edit_address_name)
        cityInput = view.findViewById(R.id.cabinet_edit_address_city)
        addressInput = view.findViewById(R.id.cabinet_edit_address_address)
        recycler = view.findViewById(R.id.cabinet_edit_address_recycler)
        saveButton = view.findViewById(R.id.cabinet_save_address_button)
        removeButton = view.findViewById(R.id.cabinet_remove_address_button)
        additionalItem = view.findViewById(R.id.cabinet_edit_address_additional_item)
        mainAddressSwitch = view.findViewById(R.id.cabinet_edit_address_main_address_switch)
        selector = view.findViewById(R.id.cabinet_edit_address_selector)
        suggestsProgress = view.findViewById(R.id.cabinet_edit_address_suggests_progress)
        mapView = view.findViewById(R.id.cabinet_edit_address_map_view)
        contentContainer = view.findViewById(R.id.cabinet_edit_address_content_container)

        // Window insets are applied only if the main container exists in the layout.
        view.findViewById<CoordinatorLayout>(R.id.cabinet_address_main_container)?.applyWindowInsets()

        appBar?.run {
            initOffsetListener(this, toolbar, title)
        }

        // Removal is handed to the view model; its outcome comes back through the observed
        // streams.
        removeButton?.setClickListener {
            viewModel.remove()
        }

        recycler?.apply {
            // The labelled this stores the new adapter in the fragment's field while it is also
            // set on the recycler.
            adapter = RecyclerAdapter().also { this@EditUserAddressFragment.adapter = it }
            layoutManager = LinearLayoutManager(context)
            // Without an item animator, list updates appear without change animations.
            itemAnimator = null
        }

        contentContainer?.apply {
            // The offset listener is attached to the app bar only when both the scroll container
            // and the app bar are bound.
            appBar?.addOnOffsetChangedListener(ScrollingOffsetFixListener(contentContainer as NestedScrollView))
        }

        // Each state stream is observed through an object built with the fragment, and screen
        // state goes to onScreenStateChanged. One-shot actions use observeEvent instead.
        observe(viewModel.toolbarLiveData, ErrorObserver(this))
        observe(viewModel.buttonLiveData, LoadingObserver(this))
        observe(viewModel.saveEnabledLiveData, SuggestsObserver(this))
        observe(viewModel.cityInputLiveData, SaveObserver(this))
        observe(viewModel.addressInputLiveData, RemoveObserver(this))
        observe(viewModel.additionalItemsLiveData, CityObserver(this))
        observe(viewModel.switchLiveData, AddressObserver(this, viewModel))
        observe(viewModel.suggestsRecycler, ScreenObserver(this))
        observe(viewModel.selectorLiveData, MapObserver(this))
        observe(viewModel.addressMapLiveData, SelectorObserver(this))
        observe(viewModel.nameInputLiveData, SwitchObserver(this))
        observe(viewModel.screenStateLiveData, ::onScreenStateChanged)
        observe(viewModel.requestStateLiveData, ClearClickReference(this))
        observeEvent(viewModel.hideKeyboardAction, ApplyClickReference(this))
        observeEvent(viewModel.dismissAction, PromoCodeInputListener(this))
        observeEvent(viewModel.errorResetAction, ContentClickReference(this))

        // Registration comes last, after the observers. It uses viewLifecycleOwner so the callback
        // is removed with the view. If the fragment has no activity, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
