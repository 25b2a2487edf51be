/*
 * A screen for editing one user address, with city, address and name inputs, a suggestion list, a
 * map, a main-address switch, and save and delete actions. Once the view exists, views are looked
 * up and each view-model LiveData is observed and bound into its widget, while clicks, back
 * presses and dialog answers go back to the view model. Which sections show is set by the screen
 * state (IDLE, CITY_EDIT, ADDRESS_EDIT) together with whether a section's own state is non-null.
 * Both onScreenStateChanged and several observers compute the same checks, so the result does not
 * depend on which value arrives first.
 */
package ru.melvilor.dmbonus.presentation.address.edit

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.ScrollingOffsetFixListener
import ru.melvilor.dmbonus.ui.addressmap.AddressMapView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.input.InputSelectorItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView
import ru.melvilor.dmbonus.zoo.R
import utils.click
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.observeAction

class EditUserAddressFragment : Hilt_EditUserAddressFragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment, so it outlives view
     * recreation while the fields below do not.
     */
    override val viewModel by viewModels<EditUserAddressViewModel>()

    /**
     * The view fields are filled in initViews and cleared in onDestroyView. Every use goes through
     * a safe call, so an observer or posted runnable that runs without a view does nothing.
     */
    private var appBar: AppBarLayout? = null
    private var title: TextView? = null

    private var toolbar: DmToolbarView? = null

    private var name: InputItemView? = null
    private var city: InputItemView? = null
    private var address: InputItemView? = null
    private var recycler: RecyclerView? = null
    private var saveButton: BigButtItemView? = null
    private var deleteButton: TextView? = null
    private var contentContainer: NestedScrollView? = null

    private var additional: CourierAddressAdditionalItemView? = null
    private var selector: InputSelectorItemView? = null

    private var pagedAdapter: RecyclerAdapter? = null

    private var isMainSwitch: SwitchItemView? = null

    private var progress: BigProgressErrorView? = null

    private var mapView: AddressMapView? = null

    /**
     * This callback is created enabled, so once it is registered the back press goes to
     * handleBackPressed instead of the default pop. The view model decides whether to leave or to
     * ask through showExitDialog.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_cabinet_edit_address
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetEditAddress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is started only when arguments exist. With null arguments start is never
        // called, and the screen shows whatever its LiveData already holds.
        arguments?.let {
            viewModel.start(it)
        }
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_address_appbar_layout)
        title = view.findViewById(R.id.cabinet_address_title)
        toolbar = view.findViewById(R.id.cabinet_address_toolbar)
        name = view.findViewById(R.id.cabinet_edit_address_name)
        city = view.findViewById(R.id.cabinet_edit_address_city)
        address = view.findViewById(R.id.cabinet_edit_address_address)
        recycler = view.findViewById(R.id.cabinet_edit_address_recycler)
        saveButton = view.findViewById(R.id.cabinet_save_address_button)
        deleteButton = view.findViewById(R.id.cabinet_remove_address_button)
        additional = view.findViewById(R.id.cabinet_edit_address_additional_item)
        isMainSwitch = view.findViewById(R.id.cabinet_edit_address_main_address_switch)
        selector = view.findViewById(R.id.cabinet_edit_address_selector)
        progress = view.findViewById(R.id.cabinet_edit_address_suggests_progress)
        mapView = view.findViewById(R.id.cabinet_edit_address_map_view)
        contentContainer = view.findViewById(R.id.cabinet_edit_address_content_container)
        appBar?.initOffsetListener(toolbar, title)
        deleteButton?.click {
            // While a request is in progress the tap is ignored, so a second delete dialog cannot
            // start another call on top of a running one.
            if (!viewModel.requestState.isProgress) {
                showDeleteDialog()
            }
        }
        // The adapter is created here and filled later from listState. It has no items until that
        // LiveData emits.
        recycler?.let {
            pagedAdapter = RecyclerAdapter()
            it.adapter = pagedAdapter
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
        }
        // The listener gets the scroll container and is told about app-bar offset changes, linking
        // the collapsing header to the content below it.
        contentContainer?.let {
            val listener = ScrollingOffsetFixListener(it)
            appBar?.addOnOffsetChangedListener(listener)
        }
    }

    private fun observeData() {
        // A null state skips binding, so the widget keeps its last bound content rather than being
        // reset.
        observe(viewModel.toolbarState) { it?.let { toolbar?.bindState(it) } }
        observe(viewModel.saveButtonState) { state ->
            saveButton?.isVisible = state != null
            state?.let { saveButton?.bindState(it) }
        }
        observe(viewModel.isDeleteButtonVisible) { deleteButton?.isVisible = it == true }
        observe(viewModel.cityState) { it?.let { city?.bindState(it) } }
        observe(viewModel.addressState) { it?.let { address?.bindState(it) } }
        observe(viewModel.additionalState) { it?.let { additional?.bindState(it) } }
        // Visibility requires both a non-null state and IDLE, matching onScreenStateChanged. For
        // example, a switch state that arrives during CITY_EDIT stays hidden until the screen
        // returns to IDLE.
        observe(viewModel.isMainState) { state ->
            isMainSwitch?.isVisible =
                state != null && viewModel.screenState.value == EditUserAddressViewModel.ScreenState.IDLE
            state?.let { isMainSwitch?.bindState(it) }
        }
        observe(viewModel.listState) {
            it?.let {
                pagedAdapter?.bindState(it)
            }
        }
        observe(viewModel.selectorState) { it?.let { selector?.bindState(it) } }
        observe(viewModel.addressMapState) { it?.let { mapView?.bindState(it) } }
        observe(viewModel.nameState) { state ->
            name?.isVisible =
                state != null && viewModel.screenState.value == EditUserAddressViewModel.ScreenState.IDLE
            state?.let { name?.bindState(it) }
        }
        // Each screen-state change recomputes the visibility of every section below, reading the
        // current values of the other LiveData.
        observe(viewModel.screenState, ::onScreenStateChanged)
        observe(viewModel.suggestsRequestState) {
            // The progress/error view shows only for RequestState.Empty, and a null state hides
            // it. It is still bound whenever the value is non-null.
            progress?.isVisible = it is RequestState.Empty
            it?.let {
                progress?.bindState(it)
            }
        }
        // These are one-shot actions rather than states, so they act once per event instead of
        // being reapplied to the view.
        observeAction(viewModel.hideKeyboard) { KeyboardUtils.hideKeyboard(this) }
        observeAction(viewModel.showExitDialog) { showExitDialog() }
        // Jumps the content back to the top, for example after the view model switches sections.
        observeAction(viewModel.scrollUp) { contentContainer?.scrollTo(0, 0) }
    }

    /**
     * In CITY_EDIT only the city input stays visible among these fields, and in ADDRESS_EDIT only
     * the address input. In IDLE, city, address, additional and selector show unconditionally.
     * Name, switch, save, delete and map also need their states, or for delete the flag equal to
     * true. A null screen state hides every section handled here.
     */
    private fun onScreenStateChanged(screenState: EditUserAddressViewModel.ScreenState?) {
        city?.isVisible =
            screenState == EditUserAddressViewModel.ScreenState.IDLE || screenState == EditUserAddressViewModel.ScreenState.CITY_EDIT
        address?.isVisible =
            screenState == EditUserAddressViewModel.ScreenState.IDLE || screenState == EditUserAddressViewModel.ScreenState.ADDRESS_EDIT
        additional?.isVisible = screenState == EditUserAddressViewModel.ScreenState.IDLE
        isMainSwitch?.isVisible =
            screenState == EditUserAddressViewModel.ScreenState.IDLE && viewModel.isMainState.value != null
        selector?.isVisible = screenState == EditUserAddressViewModel.ScreenState.IDLE
        name?.isVisible =
            viewModel.nameState.value != null && screenState == EditUserAddressViewModel.ScreenState.IDLE
        saveButton?.isVisible =
            viewModel.saveButtonState.value != null && screenState == EditUserAddressViewModel.ScreenState.IDLE
        deleteButton?.isVisible =
            viewModel.isDeleteButtonVisible.value == true && screenState == EditUserAddressViewModel.ScreenState.IDLE
        if (screenState == EditUserAddressViewModel.ScreenState.CITY_EDIT) {
            // Focus is requested 100 ms later, on the view's queue, so the just-shown input is
            // laid out before it takes focus. The runnable reads the field again, so it does
            // nothing if the view was destroyed meanwhile.
            city?.postDelayed({ city?.inputText?.requestFocus() }, 100)
        }
        if (screenState == EditUserAddressViewModel.ScreenState.ADDRESS_EDIT) {
            address?.postDelayed({ address?.inputText?.requestFocus() }, 100)
        }
        mapView?.isVisible =
            screenState == EditUserAddressViewModel.ScreenState.IDLE && viewModel.addressMapState.value != null
    }

    /**
     * Only view references are dropped. The view model and its LiveData survive, and observers on
     * viewLifecycleOwner are expected to stop with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        title = null
        toolbar = null
        name = null
        city = null
        address = null
        recycler = null
        saveButton = null
        deleteButton = null
        additional = null
        selector = null
        pagedAdapter = null
        isMainSwitch = null
        progress = null
        mapView = null
        contentContainer = null
    }

    /**
     * The map view needs the host's start and stop forwarded. The safe call skips it when no view
     * exists.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found before observeData, because observers may fire at once with current
        // values and bind into these fields.
        initViews(view)
        observeData()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not register it twice.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.colorWhite
    }

    /**
     * Confirming calls deleteAddress. No negative listener is passed, so declining only closes the
     * dialog.
     */
    private fun showDeleteDialog() {
        showYesNoDialog(
            themeResId = ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            message = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_address_delete_message,
            positiveText = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_address_delete_positive,
            negativeText = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_address_delete_negative,
            positiveListener = viewModel::deleteAddress
        )
    }

    /**
     * Declining leaves through pop without saving. Confirming calls saveAddress, and the view
     * model decides what happens after the save.
     */
    private fun showExitDialog() {
        showYesNoDialog(
            themeResId = ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            message = ru.melvilor.dmbonus.ui.R.string.save_changes_question,
            negativeListener = { viewModel.pop() },
            positiveListener = {
                viewModel.saveAddress()
            }
        )
    }
}
