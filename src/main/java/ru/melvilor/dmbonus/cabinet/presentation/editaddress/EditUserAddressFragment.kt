/*
 * Screen fragment that lets the user change a saved address: it looks up its views once the view
 * exists, binds each ViewModel state flow to the matching view, and sends clicks and back presses
 * to the ViewModel. The ViewModel is started from the fragment arguments in onCreate, before any
 * view exists. View references are nullable fields that are set in onViewCreated and cleared in
 * onDestroyView, so every binding lambda reaches them through safe calls. The map view receives
 * start and stop from the fragment lifecycle, and back handling is tied to the view lifecycle.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BottomInsetsScreen
import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMapView
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeAction
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.ui.ScrollingOffsetFixListener
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputSelectorItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class EditUserAddressFragment : HiltEditAddressFragment(), BottomInsetsScreen {

    /**
     * viewModels() scopes the ViewModel to this fragment instance, so its state outlives view
     * destruction and recreation while the fragment stays alive.
     */
    override val viewModel: EditAddressViewModel by viewModels()

    var removeButton: TextView? = null
    @JvmField
    internal var scrollContainer: NestedScrollView? = null
    var addressField: TextFieldItemView? = null
    internal var cityField: TextFieldItemView? = null
    internal var nameField: TextFieldItemView? = null
    internal var saveButton: ButtonItemView? = null
    private var recycler: RecyclerView? = null
    var adapter: RecyclerAdapter? = null
    internal var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var appBarLayout: AppBarLayout? = null
    internal var additionalItemView: CourierAddressAdditionalItemView? = null
    internal var addressSelector: InputSelectorItemView? = null
    internal var mainAddressSwitch: SwitchItemView? = null
    internal var suggestsProgress: BigProgressErrorView? = null
    var mapView: AddressMapView? = null

    // With unsaved changes on an idle screen, back press reports an error instead of leaving
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.run {
                // Only the pair canSave() true and step IDLE keeps the user on screen; for
                // example, unsaved input while a non-IDLE step is shown still leaves, and any case
                // with nothing to save leaves as well.
                if (!canSave() || editStepState.value != EditAddressViewModel.EditStep.IDLE) {
                    navigator.pop()
                    // After popping, the cancel result is passed on so the screen that receives
                    // address results learns no address was added.
                    applyFilterResult(GoodsFilterResult.AddCanceled.Address)
                } else errorAction.emitUnitEvent()
            }
        }
    }

    override val layoutRes: Int? get() = R.layout.fragment_cabinet_edit_address

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetEditAddress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, start is never called and the ViewModel keeps whatever initial state
        // it has.
        arguments?.let(viewModel::start)
    }

    /**
     * Dropping every view reference lets the destroyed view hierarchy be collected while the
     * fragment itself may stay alive, for example on the back stack; the adapter is cleared too
     * because it belongs to the old RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBarLayout = null
        title = null
        toolbar = null
        nameField = null
        cityField = null
        addressField = null
        recycler = null
        saveButton = null
        removeButton = null
        additionalItemView = null
        addressSelector = null
        adapter = null
        mainAddressSwitch = null
        suggestsProgress = null
        mapView = null
        scrollContainer = null
    }

    override fun onStart() {
        super.onStart()
        // mapView is already set here because onViewCreated runs before onStart; if there is no
        // view, the safe call skips the forwarding.
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarLayout = view.findViewById(R.id.cabinet_address_appbar_layout)
        title = view.findViewById(R.id.cabinet_address_title)
        toolbar = view.findViewById(R.id.cabinet_address_toolbar)
        nameField = view.findViewById(R.id.cabinet_edit_address_name)
        cityField = view.findViewById(R.id.cabinet_edit_address_city)
        addressField = view.findViewById(R.id.cabinet_edit_address_address)
        recycler = view.findViewById(R.id.cabinet_edit_address_recycler)
        saveButton = view.findViewById(R.id.cabinet_save_address_button)
        removeButton = view.findViewById(R.id.cabinet_remove_address_button)
        additionalItemView = view.findViewById(R.id.cabinet_edit_address_additional_item)
        mainAddressSwitch = view.findViewById(R.id.cabinet_edit_address_main_address_switch)
        addressSelector = view.findViewById(R.id.cabinet_edit_address_selector)
        suggestsProgress = view.findViewById(R.id.cabinet_edit_address_suggests_progress)
        mapView = view.findViewById(R.id.cabinet_edit_address_map_view)
        scrollContainer = view.findViewById(R.id.cabinet_edit_address_content_container)

        // A missing container makes the safe call skip this step instead of throwing.
        view.findViewById<CoordinatorLayout>(R.id.cabinet_address_main_container)?.applyInsetsPadding()

        appBarLayout?.initOffsetListener(toolbar, title)

        removeButton?.setOnDebouncedClickListener { viewModel.onRemoveButtonClicked() }

        // A new adapter is created for each view, which pairs with clearing it in onDestroyView; a
        // null itemAnimator turns off item change animations when suggestion lists are rebound.
        recycler?.let {
            adapter = RecyclerAdapter()
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.itemAnimator = null
        }

        scrollContainer?.let { containerView ->
            appBarLayout?.addOnOffsetChangedListener(
                ScrollingOffsetFixListener(containerView)
            )
        }

        val top = view.getSafeTopInset()
        // Only the top padding is replaced with the safe top inset; left, right and bottom keep
        // their current values.
        appBarLayout?.let { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }

        viewModel.run {
            observeNewValues(toolbarState) { toolbar?.bindState(it) }
            observeNewValues(saveButtonState) { saveButton?.bindState(it) }
            // This flow controls whether the save button is visible, not whether it is enabled.
            observeNewValues(saveEnabled) { saveButton?.isVisible = it }
            // Null states are skipped, so the field keeps the last state it was bound with.
            observeNewValues(cityFieldState) { if (it != null) cityField?.bindState(it) }
            observeNewValues(addressFieldState) { if (it != null) addressField?.bindState(it) }
            // filterNotNull drops null emissions, so bindState is only called with a real value.
            val additionalFieldsFlow = courierAdditionalFieldsDelegate.stateFlow.asStateFlow().filterNotNull()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection starts each time the view lifecycle reaches STARTED and is cancelled
                // when it drops below; because a StateFlow hands its current value to every new
                // collector, the view is rebound with the latest value after each restart.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    additionalFieldsFlow.collect { additionalItemView?.bindState(it) }
                }
            }
            observeNewValues(mainAddressSwitchState) { state ->
                if (state != null) mainAddressSwitch?.bindState(state)
            }
            observeNewValues(suggestsState) { adapter?.bindState(it) }
            observeNewValues(addressTypeSelectorState) { if (it != null) addressSelector?.bindState(it) }
            observeNewValues(addressMapState) { if (it != null) mapView?.bindState(it) }
            observeNewValues(nameFieldState) { if (it != null) nameField?.bindState(it) }
            // The whole edit step state is drawn by ViewStateRenderer bound to this fragment
            // rather than by a single view.
            observeNewValues(editStepState, ViewStateRenderer(this@EditUserAddressFragment))
            observeNewValues(suggestsRequestState) { suggestsProgress?.bindState(it) }
            // hideKeyboardAction and the two actions below are events, so they go through
            // observeAction instead of observeNewValues.
            observeAction(hideKeyboardAction) { hideKeyboard() }
            observeAction(errorAction) { DialogActionRunner(this@EditUserAddressFragment, 0).invoke() }
            observeAction(retryAction) { ScrollOrRefreshAction(this@EditUserAddressFragment, 0).invoke() }
        }

        // Because the callback is registered against viewLifecycleOwner, it is removed when the
        // view is destroyed; the same callback object is added again on each onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
