/*
 * Holds the courier address bottom sheet's views, the fragment, the map view and the view model,
 * and acts as shared state for the listener objects it creates, each of which is given this sheet.
 * The adapter and the sheet behavior start null and are attached from outside. applyBottomInset
 * turns the keyboard and navigation bar insets into the sheet's peek height. updateContinueButton
 * calls it and then rewrites the view model's button state. LiveData and Flow observation is bound
 * to the fragment's view lifecycle.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.basemaps.databinding.FragmentBaseSelectDeliveryBinding
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.getKeyboardInset
import ru.melvilor.dmbonus.ui.getNavBarSystemInset
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Gathers the courier address sheet views from one FragmentBaseSelectDeliveryBinding and builds its listeners.
 * Every view is read once at construction, so the binding must already be inflated.
 */
class CourierAddressSheet(
    baseBinding: FragmentBaseSelectDeliveryBinding,
    fragment: SelectDeliveryFragment,
    shopMapView: DmMapView,
    viewModel: CourierAddressViewModel
) {

    @JvmField internal val fragment: SelectDeliveryFragment = fragment
    @JvmField internal val shopMapView: DmMapView = shopMapView
    internal val viewModel: CourierAddressViewModel = viewModel
    /** The delay the fragment restores shadows after: its medium animation time. */
    val animationDuration: Long get() = fragment.animationDuration

    internal val iconHint: DmTextView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressIconHint
    @JvmField internal val scrollView: NestedScrollView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressScrollView
    @JvmField val favoriteAddressesList: RecyclerView = baseBinding.selectDeliveryFavoriteAddresses
    internal val courierTitle: DmTextView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressCourierTitle
    @JvmField internal val courierSearchField: TextFieldItemView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressCourierSearch
    val dragView: FrameLayout = baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressDragView
    internal val progressView: BigProgressErrorView = baseBinding.selectDeliveryProgress
    @JvmField internal val iconViews: LinearLayout =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressIconViews
    internal val pinIcon: PinDeliveryItemView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressIcon
    @JvmField internal val peekViews: LinearLayout =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressPeekViews
    internal val additionalFieldsView: CourierAddressAdditionalItemView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressAdditionalFields
    val addressProgressView: BigProgressErrorView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressProgress
    val courierList: DmSafeRecyclerView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressCourierList
    val scrollContainer: NestedScrollView = scrollView
    @JvmField val continueButton: ButtonItemView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressContinue
    @JvmField val bottomSheetView: FrameLayout =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressBottomSheet
    val backgroundView: LinearLayout =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressBackground
    @JvmField val recyclerContainer: FrameLayout =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryAddressRecyclerContainer
    @JvmField val userLocationIcon: ImageView =
        baseBinding.layoutSelectDeliveryCourierAddress.selectDeliveryCourierUserLocation
    internal val errorNotification: NotificationItemView =
        baseBinding.layoutSelectDeliveryCourierAddress.mapCourierInfoExtendedError
    internal val addressTitle: DmTextView =
        baseBinding.layoutSelectDeliveryCourierAddress.mapCourierAddressTitle

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField internal val handler = Handler(Looper.getMainLooper())

    /**
     * Each listener here receives this sheet while it is still being constructed. The view fields
     * above are already assigned by then, but lazyDecoration is still null, so these constructors
     * must not read it.
     */
    @JvmField internal val searchListener: ExpandSheetRunnable = ExpandSheetRunnable(this)

    @JvmField val mapListener: CollapseSheetRunnable = CollapseSheetRunnable(this)

    @JvmField internal val sheetCallback: SheetStateCallback = SheetStateCallback(this)

    internal val stateObserver: CourierSheetStateObserver = CourierSheetStateObserver(this)

    /** The keyboard's visibility observer: any change refreshes the continue button. */
    @Suppress("UNCHECKED_CAST")
    internal val observer: (Boolean) -> Any? = ToggleRefreshAction(this) as (Boolean) -> Any?

    internal val lazyDecoration = lazy {
        // The decoration is added on the first read of lazyDecoration.value, so repeated reads
        // never stack a second one. The lazy value itself is Unit.
        courierList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view without a bound
                    // position. Only a CourierAddressItemView at adapter position 0 gets the 16 dp
                    // top gap, and every other view keeps the zero offsets RecyclerView passes in.
                    val position = parent.getChildAdapterPosition(view)
                    if (view is CourierAddressItemView && position == 0) {
                        val sizeInPx = dpToPx(16.dp)
                        outRect.top = sizeInPx
                    }
                }
            }
        )
    }

    /**
     * Both are set when the view binds the sheet and dropped when the view is destroyed;
     * applyBottomInset does nothing to the peek height without the behavior.
     */
    var adapter: RecyclerAdapter? = null

    @JvmField var bottomSheetBehavior: DMBottomSheetBehaviour<FrameLayout>? = null
    @JvmField internal var isAddressConfirmed = false

    /**
     * Reads viewLifecycleOwner, which throws while the fragment has no view. The observer is
     * removed automatically when that view is destroyed.
     */
    fun <T> observeWithViewLifecycle(data: LiveData<T>, observer: Observer<T>) {
        data.observe(fragment.viewLifecycleOwner, observer)
    }

    /**
     * Collection starts each time the view reaches STARTED and is cancelled on STOP, so a cold
     * flow is collected again from its start after every restart. The outer job ends with the view
     * lifecycle.
     */
    fun <T> Flow<T>.collectWhenStarted(onCollect: (T) -> Unit) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@collectWhenStarted.collect { onCollect(it) }
            }
        }
    }

    /** The forms SelectDeliveryFragment calls: observeWithViewLifecycle and collectWhenStarted. */
    fun <T> observeLiveData(data: LiveData<T>, observer: (T) -> Unit) = observeWithViewLifecycle(data, Observer(observer))

    /**
     * collectWhenStarted is a member extension that needs this sheet in scope as its dispatch
     * receiver, so callers outside the class use this plain function instead.
     */
    fun <T> collectFlow(flow: Flow<T>, onCollect: (T) -> Unit) = flow.collectWhenStarted(onCollect)

    /**
     * Insets are read now, but the peek height is set in a runnable posted to continueButton that
     * runs later on the UI thread. bottomSheetBehavior is looked up only when the runnable runs,
     * so if it is null then, nothing changes.
     */
    internal fun applyBottomInset() {
        val window = fragment.activity?.window
        val keyboardHeight = window?.getKeyboardInset().orZeroInt()
        val navBarSystemInset = window?.getNavBarSystemInset().orZeroInt()
        // Example: a 900 px keyboard inset and a 120 px navigation bar inset give 780 px, so the
        // peek height is 780 plus dpToPx(80.dp). With the keyboard hidden (inset 0 or less) the
        // height is dpToPx(80.dp) alone.
        val proceedButtonHeight = 0.takeIf { keyboardHeight <= 0 } ?: (keyboardHeight - navBarSystemInset)

        continueButton.post {
            bottomSheetBehavior?.peekHeight =
                proceedButtonHeight + dpToPx(80.dp)
        }
    }

    /**
     * Showing also reveals the continue button, hides the drag view and clears the scroll padding.
     * Hiding only removes the additional fields and adds 8 dp of bottom padding, leaving the
     * button and drag view as they were.
     */
    internal fun setFormVisible(visible: Boolean) {
        if (visible) {
            additionalFieldsView.visibility = View.VISIBLE
            continueButton.visibility = View.VISIBLE
            dragView.visibility = View.GONE
            scrollView.setPadding(0, 0, 0, 0)
        } else {
            additionalFieldsView.visibility = View.GONE
            scrollView.setPadding(0, 0, 0, dpToPx(8.dp))
        }
    }

    /**
     * The label follows the mode. INPUT always gets saveText, and SEARCH gets saveText only when
     * hasValidAddress() is true. MAP, any other mode or a null mode gets proceedText.
     */
    fun updateContinueButton() {
        applyBottomInset()

        with(viewModel) {
            val buttonText = when (modeLiveData.value) {
                CourierAddressViewModel.SearchMode.INPUT -> saveText
                CourierAddressViewModel.SearchMode.SEARCH -> if (hasValidAddress()) saveText else proceedText
                else -> proceedText
            }

            // When buttonState holds null there is nothing to copy and null is written back.
            // Otherwise fill, text and onClick are replaced, and the click calls handleNext at
            // click time.
            buttonState.value = buttonState.value?.copy(
                fill = ButtonItem.Fill.PRIMARY,
                text = buttonText,
                onClick = {
                    handleNext()
                }
            )
        }
    }

    /**
     * Applies the same rule as the decoration lazyDecoration adds: a 16 dp top offset for a
     * CourierAddressItemView at adapter position 0.
     */
    class CourierAddressItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (view is CourierAddressItemView && position == 0) {
                val sizeInPx = dpToPx(16.dp)
                outRect.top = sizeInPx
            }
        }
    }

    companion object {
        @JvmStatic
        fun View.fadeIn() {
            // View.animate() returns the view's single ViewPropertyAnimator, so this alpha
            // animation replaces a fade already running on the same view.
            animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
        }

        @JvmStatic
        fun View.fadeOut() {
            // Only alpha goes to 0 over 300 ms and visibility stays as it was, so a faded-out view
            // still takes up layout space and receives touches.
            animate()?.alpha(0f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
        }
    }
}
