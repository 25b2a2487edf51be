/*
 * Turns an already inflated delivery-selection screen into a FragmentBaseSelectDeliveryBinding. It
 * finds every required view by id and hands the results, by position, to generated binding
 * constructors. Control runs top to bottom in a fixed order: the courier include, then the filters
 * include, then the store-list include, each built into its own nested binding, then the views
 * that sit directly under the screen root. Every lookup either yields a view or throws at once, so
 * each later step can rely on all earlier values being non-null. The object holds no state, so the
 * same instance can be used for any number of binds.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.basemaps.databinding.CourierAddressLayoutBinding
import ru.melvilor.dmbonus.basemaps.databinding.FragmentBaseSelectDeliveryBinding
import ru.melvilor.dmbonus.basemaps.databinding.MainButtonDialogBinding
import ru.melvilor.dmbonus.basemaps.databinding.SelectMapBinding
import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfoView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * FragmentBaseSelectDeliveryBinding.bind taking one View, as a function, so it can be passed
 * wherever a (View) -> FragmentBaseSelectDeliveryBinding function is expected.
 */
internal object SelectDeliveryBindFunction : (View) -> FragmentBaseSelectDeliveryBinding {

    /**
     * rootView must be the root of the inflated screen layout. Each required id is checked in turn and
     * the first missing one throws a NullPointerException naming that id, so nothing is ever
     * returned half-bound. No view is created or changed here; lookups and casts only.
     */
    override fun invoke(rootView: View): FragmentBaseSelectDeliveryBinding {
        // ViewBindings.findChildViewById searches below the view it is given, not the view itself,
        // and returns null when that view is not a ViewGroup. So a screen root that is not a
        // ViewGroup fails right here, with the message naming
        // layout_select_delivery_courier_address. The include root is typed as plain View only
        // because its CoordinatorLayout cast is deferred.
        val courierAddressRoot = ViewBindings.findChildViewById<View>(
            rootView, R.id.layout_select_delivery_courier_address) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.layout_select_delivery_courier_address)}")

        // getResourceName runs only on the failing branch, so a successful bind builds no message
        // strings. A missing title yields a message ending in the
        // package:id/map_courier_address_title form that Resources.getResourceName returns.
        val courierAddress_mapCourierAddressTitle = ViewBindings.findChildViewById<DmTextView>(
            courierAddressRoot, R.id.map_courier_address_title) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.map_courier_address_title)}")

        // The binding holds this value as a NotificationItemView, so the courier layout must
        // declare this id with that class or a subclass. The same rule applies to every typed
        // lookup in this method: the generic argument has to match what the layout declares.
        val courierAddress_mapCourierInfoExtendedError =
                ViewBindings.findChildViewById<NotificationItemView>(courierAddressRoot, R.id.map_courier_info_extended_error)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(R.id.map_courier_info_extended_error)}"
                        )

        // Courier lookups run in alphabetical order of their id names, which is also the order of
        // the constructor arguments further down. When several ids are absent, the first in that
        // order is the one reported. If both select_delivery_address_background and
        // select_delivery_address_continue are missing, only background appears in the exception.
        val courierAddress_selectDeliveryAddressAdditionalFields = ViewBindings.findChildViewById<CourierAddressAdditionalItemView>(
            courierAddressRoot, R.id.select_delivery_address_additional_fields) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_additional_fields)}")

        // Searching inside courierAddressRoot means a LinearLayout with this id placed directly
        // under the screen root, outside the include, would not satisfy this check and the bind
        // would still throw.
        val courierAddress_selectDeliveryAddressBackground = ViewBindings.findChildViewById<LinearLayout>(
            courierAddressRoot, R.id.select_delivery_address_background) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_background)}")

        val courierAddress_selectDeliveryAddressBottomSheet = ViewBindings.findChildViewById<FrameLayout>(
            courierAddressRoot, R.id.select_delivery_address_bottom_sheet) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_bottom_sheet)}")

        // Only presence and type are checked here; no click listener, text or visibility is set,
        // so the view's state is exactly what inflation left.
        val courierAddress_selectDeliveryAddressContinue = ViewBindings.findChildViewById<ButtonItemView>(
            courierAddressRoot, R.id.select_delivery_address_continue) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_continue)}")

        // This list must be the DmSafeRecyclerView class, whereas the lists in the store-list and
        // top-level sections are plain RecyclerView. Swapping the widget class in the courier
        // layout therefore also requires changing this type argument and the binding field.
        val courierAddress_selectDeliveryAddressCourierList = ViewBindings.findChildViewById<DmSafeRecyclerView>(
            courierAddressRoot, R.id.select_delivery_address_courier_list) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_courier_list)}")

        val courierAddress_selectDeliveryAddressCourierSearch = ViewBindings.findChildViewById<TextFieldItemView>(
            courierAddressRoot, R.id.select_delivery_address_courier_search) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_courier_search)}")

        val courierAddress_selectDeliveryAddressCourierTitle = ViewBindings.findChildViewById<DmTextView>(
            courierAddressRoot, R.id.select_delivery_address_courier_title) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_courier_title)}")

        // The layout may place this FrameLayout at any depth inside the include. The search
        // descends through every child subtree and returns the first match in child order.
        val courierAddress_selectDeliveryAddressDragView = ViewBindings.findChildViewById<FrameLayout>(
            courierAddressRoot, R.id.select_delivery_address_drag_view) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_drag_view)}")

        val courierAddress_selectDeliveryAddressIcon = ViewBindings.findChildViewById<PinDeliveryItemView>(
            courierAddressRoot, R.id.select_delivery_address_icon) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_icon)}")

        val courierAddress_selectDeliveryAddressIconHint = ViewBindings.findChildViewById<DmTextView>(
            courierAddressRoot, R.id.select_delivery_address_icon_hint) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_icon_hint)}")

        // If the courier layout ever holds two views with this id, the one found first while
        // walking children in order is bound, and the other is silently ignored.
        val courierAddress_selectDeliveryAddressIconViews = ViewBindings.findChildViewById<LinearLayout>(
            courierAddressRoot, R.id.select_delivery_address_icon_views) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_icon_views)}")

        val courierAddress_selectDeliveryAddressPeekViews = ViewBindings.findChildViewById<LinearLayout>(
            courierAddressRoot, R.id.select_delivery_address_peek_views) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_peek_views)}")

        val courierAddress_selectDeliveryAddressProgress = ViewBindings.findChildViewById<BigProgressErrorView>(
            courierAddressRoot, R.id.select_delivery_address_progress) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_progress)}")

        // Multi-line formatting here and in similar blocks changes nothing. The lookup, null check
        // and message are the same as in the single-line form above.
        val courierAddress_selectDeliveryAddressRecyclerContainer =
                ViewBindings.findChildViewById<FrameLayout>(courierAddressRoot, R.id.select_delivery_address_recycler_container)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(R.id.select_delivery_address_recycler_container)}"
                        )

        val courierAddress_selectDeliveryAddressScrollView = ViewBindings.findChildViewById<NestedScrollView>(
            courierAddressRoot, R.id.select_delivery_address_scroll_view) ?: throw NullPointerException(
            "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(
                R.id.select_delivery_address_scroll_view)}")

        // Like the other courier lookups, this one runs before the root cast. A courier root of
        // the wrong class is only reported once all nineteen children have been found.
        val courierAddress_selectDeliveryCourierUserLocation =
                ViewBindings.findChildViewById<ImageView>(courierAddressRoot, R.id.select_delivery_courier_user_location)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(R.id.select_delivery_courier_user_location)}"
                        )

        // This is the last of the 19 courier children. All 19 go to CourierAddressLayoutBinding in
        // this order after the root. They include four FrameLayouts, three LinearLayouts and three
        // DmTextViews, so swapping two arguments of the same type would still compile and bind the
        // wrong views.
        val courierAddress_selectDeliveryCourierUserLocationContainer =
                ViewBindings.findChildViewById<FrameLayout>(courierAddressRoot, R.id.select_delivery_courier_user_location_container)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${courierAddressRoot.resources.getResourceName(R.id.select_delivery_courier_user_location_container)}"
                        )

        // Children of the courier include are looked up inside courierAddressRoot, not rootView, so an
        // equal id elsewhere on the screen cannot be picked up by mistake. The CoordinatorLayout
        // cast comes last, so a missing child is reported before a wrong root type.
        val courierAddress = CourierAddressLayoutBinding(courierAddressRoot as CoordinatorLayout, courierAddress_mapCourierAddressTitle, courierAddress_mapCourierInfoExtendedError, courierAddress_selectDeliveryAddressAdditionalFields, courierAddress_selectDeliveryAddressBackground, courierAddress_selectDeliveryAddressBottomSheet, courierAddress_selectDeliveryAddressContinue, courierAddress_selectDeliveryAddressCourierList, courierAddress_selectDeliveryAddressCourierSearch, courierAddress_selectDeliveryAddressCourierTitle, courierAddress_selectDeliveryAddressDragView, courierAddress_selectDeliveryAddressIcon, courierAddress_selectDeliveryAddressIconHint, courierAddress_selectDeliveryAddressIconViews, courierAddress_selectDeliveryAddressPeekViews, courierAddress_selectDeliveryAddressProgress, courierAddress_selectDeliveryAddressRecyclerContainer, courierAddress_selectDeliveryAddressScrollView, courierAddress_selectDeliveryCourierUserLocation, courierAddress_selectDeliveryCourierUserLocationContainer)

        // The root of the second include is found by its include id on rootView. All following
        // mainButton lookups are scoped to this subtree.
        val mainButtonRoot = ViewBindings.findChildViewById<View>(
            rootView, R.id.layout_select_delivery_filters) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.layout_select_delivery_filters)}")
        // This cast runs before any child lookup, unlike the courier and store-list includes. So a
        // filters include whose root is not a LinearLayout throws a ClassCastException even when
        // some of its children are missing too.
        val mainButtonLayout = mainButtonRoot as LinearLayout

        // Filters lookups also follow alphabetical id order, from select_delivery_filter_buttons
        // to select_delivery_full_space. A missing child is reported in that order.
        val mainButton_selectDeliveryFilterButtons = ViewBindings.findChildViewById<MainButtonContainerView>(
            mainButtonRoot, R.id.select_delivery_filter_buttons) ?: throw NullPointerException(
            "Missing required view with ID: ${mainButtonRoot.resources.getResourceName(
                R.id.select_delivery_filter_buttons)}")

        val mainButton_selectDeliveryFullContent = ViewBindings.findChildViewById<LinearLayout>(
            mainButtonRoot, R.id.select_delivery_full_content) ?: throw NullPointerException(
            "Missing required view with ID: ${mainButtonRoot.resources.getResourceName(
                R.id.select_delivery_full_content)}")

        // This one is a plain RecyclerView, a different class from the courier list above. The
        // layout must declare a RecyclerView or a subclass under this id.
        val mainButton_selectDeliveryFullFilter = ViewBindings.findChildViewById<RecyclerView>(
            mainButtonRoot, R.id.select_delivery_full_filter) ?: throw NullPointerException(
            "Missing required view with ID: ${mainButtonRoot.resources.getResourceName(
                R.id.select_delivery_full_filter)}")

        // The header is the last child kept for the filters binding. The Space lookup that follows
        // is only checked and never stored.
        val mainButton_selectDeliveryFullHeader = ViewBindings.findChildViewById<HeaderForDialogItemView>(
            mainButtonRoot, R.id.select_delivery_full_header) ?: throw NullPointerException(
            "Missing required view with ID: ${mainButtonRoot.resources.getResourceName(
                R.id.select_delivery_full_header)}")

        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById<Space>(
            mainButtonRoot, R.id.select_delivery_full_space) ?: throw NullPointerException(
            "Missing required view with ID: ${mainButtonRoot.resources.getResourceName(
                R.id.select_delivery_full_space)}")

        // mainButtonLayout fills both the root slot and the next slot, so those two fields of the
        // nested binding refer to the same LinearLayout object. That gives six arguments: the root
        // twice and the four kept children, with the checked-only Space left out.
        val mainButton = MainButtonDialogBinding(mainButtonLayout, mainButtonLayout, mainButton_selectDeliveryFilterButtons, mainButton_selectDeliveryFullContent, mainButton_selectDeliveryFullFilter, mainButton_selectDeliveryFullHeader)

        // The root of the third include is found on rootView and left as a plain View until the cast
        // below. Every selectMap lookup is scoped to it.
        val selectMapRoot = ViewBindings.findChildViewById<View>(
            rootView, R.id.layout_select_delivery_store_list) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.layout_select_delivery_store_list)}")

        // another_store_shimmer and another_store_view are looked up before the CoordinatorLayout
        // cast below. If either is missing, a NullPointerException is thrown even when the include
        // root also has the wrong class.
        val selectMap_anotherStoreShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(
            selectMapRoot, R.id.another_store_shimmer) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.another_store_shimmer)}")

        // The binding holds this as a NotificationItemView, the same class as the courier error
        // view. Each is found only inside its own include, so the two never collide.
        val selectMap_anotherStoreView = ViewBindings.findChildViewById<NotificationItemView>(
            selectMapRoot, R.id.another_store_view) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.another_store_view)}")

        // Once this cast succeeds, the root is known to be a CoordinatorLayout. For a root of the
        // wrong class, the missing-view checks from big_butt_top_divider onward are never reached,
        // so such gaps stay hidden until the cast problem is resolved.
        val selectMapLayout = selectMapRoot as CoordinatorLayout

        // Typed as plain View, so any view class is accepted under this id. Only its presence is
        // enforced.
        val selectMap_bigButtTopDivider = ViewBindings.findChildViewById<View>(
            selectMapRoot, R.id.big_butt_top_divider) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.big_butt_top_divider)}")

        // Bottom-sheet lookups are ordered by id name, so the sheet, its content and the content
        // footer are checked one after another in that order.
        val selectMap_selectDeliveryBottomSheet = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_bottom_sheet) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_bottom_sheet)}")

        val selectMap_selectDeliveryBottomSheetContent = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_bottom_sheet_content) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_bottom_sheet_content)}")

        // The footer must be a BaseSelectMapFooterItemView. This is the only lookup in the
        // store-list section that uses that class.
        val selectMap_selectDeliveryBottomSheetContentFooter =
                ViewBindings.findChildViewById<BaseSelectMapFooterItemView>(
                        selectMapRoot, R.id.select_delivery_bottom_sheet_content_footer
                ) ?: throw NullPointerException(
                        "Missing required view with ID: ${selectMapRoot.resources.getResourceName(R.id.select_delivery_bottom_sheet_content_footer)}"
                )

        val selectMap_selectDeliveryBottomSheetStoreInfo = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_bottom_sheet_store_info) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_bottom_sheet_store_info)}")

        // This LinearLayout and the store-info one above share a type and sit next to each other
        // in the constructor call. Their order there must follow SelectMapBinding's parameters,
        // because a swap would compile.
        val selectMap_selectDeliveryBottomSheetStoreInfoContent = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_bottom_sheet_store_info_content)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${selectMapRoot.resources.getResourceName(R.id.select_delivery_bottom_sheet_store_info_content)}"
                )

        // The store-list include has its own BigProgressErrorView. It is separate from the two
        // top-level ones later, and it is found only within selectMapRoot.
        val selectMap_selectDeliveryError = ViewBindings.findChildViewById<BigProgressErrorView>(
            selectMapRoot, R.id.select_delivery_error) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_error)}")

        val selectMap_selectDeliveryFilterList = ViewBindings.findChildViewById<RecyclerView>(
            selectMapRoot, R.id.select_delivery_filter_list) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_filter_list)}")

        // select_delivery_list and select_delivery_filter_list are both RecyclerView. Only their
        // ids tell them apart, so each must stay unique within the include.
        val selectMap_selectDeliveryList = ViewBindings.findChildViewById<RecyclerView>(
            selectMapRoot, R.id.select_delivery_list) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_list)}")

        val selectMap_selectDeliverySearch = ViewBindings.findChildViewById<TextFieldItemView>(
            selectMapRoot, R.id.select_delivery_search) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_search)}")

        // The store-info view is bound as a MapStoreInfoView. The two ButtonItemView lookups that
        // follow belong to the same include and are checked in id order, cancel before select.
        val selectMap_selectDeliveryStoreInfo = ViewBindings.findChildViewById<MapStoreInfoView>(
            selectMapRoot, R.id.select_delivery_store_info) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_info)}")

        val selectMap_selectDeliveryStoreInfoCancel = ViewBindings.findChildViewById<ButtonItemView>(
            selectMapRoot, R.id.select_delivery_store_info_cancel) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_info_cancel)}")

        // If only the select button is missing, the cancel lookup just above has already succeeded
        // and the exception names select_delivery_store_info_select.
        val selectMap_selectDeliveryStoreInfoSelect = ViewBindings.findChildViewById<ButtonItemView>(
            selectMapRoot, R.id.select_delivery_store_info_select) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_info_select)}")

        val selectMap_selectDeliveryStoreListTitle = ViewBindings.findChildViewById<DmTextView>(
            selectMapRoot, R.id.select_delivery_store_list_title) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_list_title)}")

        val selectMap_selectDeliveryStoreListTopViews = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_store_list_top_views) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_list_top_views)}")

        // The LinearLayout with this id is found like any other child. No check is made on how
        // many buttons it contains.
        val selectMap_selectDeliveryStoreSelectBtns = ViewBindings.findChildViewById<LinearLayout>(
            selectMapRoot, R.id.select_delivery_store_select_btns) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_select_btns)}")

        val selectMap_selectDeliveryStoreUserLocation = ViewBindings.findChildViewById<ImageView>(
            selectMapRoot, R.id.select_delivery_store_user_location) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.select_delivery_store_user_location)}")

        // The user-location container and its ImageView are both required here as well as in the
        // courier include. Each pair is looked up only under its own include root.
        val selectMap_selectDeliveryStoreUserLocationContainer =
                ViewBindings.findChildViewById<FrameLayout>(selectMapRoot, R.id.select_delivery_store_user_location_container)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${selectMapRoot.resources.getResourceName(R.id.select_delivery_store_user_location_container)}"
                        )

        // The FragmentContainerView is only found and stored. No fragment is added or attached
        // during binding.
        val selectMap_selectDeliveryUpdateStores =
                ViewBindings.findChildViewById<FragmentContainerView>(
                        selectMapRoot, R.id.select_delivery_update_stores) ?: throw NullPointerException(
                        "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                            R.id.select_delivery_update_stores)}")

        // This Space is kept in the binding, unlike select_delivery_full_space in the filters
        // include, which is only checked for presence.
        val selectMap_spaceAboveBottomSheet = ViewBindings.findChildViewById<Space>(
            selectMapRoot, R.id.space_above_bottom_sheet) ?: throw NullPointerException(
            "Missing required view with ID: ${selectMapRoot.resources.getResourceName(
                R.id.space_above_bottom_sheet)}")

        // selectMapLayout fills both the first and the fourth argument, so two fields of
        // SelectMapBinding point at the same CoordinatorLayout. There are 24 positional arguments:
        // the root twice and 22 children. Several arguments are LinearLayouts or RecyclerViews, so
        // keeping this order in step with the constructor is the only thing that prevents
        // mismatches.
        val selectMap = SelectMapBinding(selectMapLayout, selectMap_anotherStoreShimmer, selectMap_anotherStoreView, selectMapLayout, selectMap_bigButtTopDivider, selectMap_selectDeliveryBottomSheet, selectMap_selectDeliveryBottomSheetContent, selectMap_selectDeliveryBottomSheetContentFooter, selectMap_selectDeliveryBottomSheetStoreInfo, selectMap_selectDeliveryBottomSheetStoreInfoContent, selectMap_selectDeliveryError, selectMap_selectDeliveryFilterList, selectMap_selectDeliveryList, selectMap_selectDeliverySearch, selectMap_selectDeliveryStoreInfo, selectMap_selectDeliveryStoreInfoCancel, selectMap_selectDeliveryStoreInfoSelect, selectMap_selectDeliveryStoreListTitle, selectMap_selectDeliveryStoreListTopViews, selectMap_selectDeliveryStoreSelectBtns, selectMap_selectDeliveryStoreUserLocation, selectMap_selectDeliveryStoreUserLocationContainer, selectMap_selectDeliveryUpdateStores, selectMap_spaceAboveBottomSheet)

        // Top-level lookups resume on rootView from here and cover views outside the three includes.
        val selectDeliveryAppBar = ViewBindings.findChildViewById<FrameLayout>(
            rootView, R.id.select_delivery_app_bar) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_app_bar)}")

        // Lookups from rootView walk into the includes as well. A top-level id must therefore not
        // also occur inside an include that comes earlier in child order, or that inner view would
        // be found and bound here instead.
        val selectDeliveryChangeRegionProgress = ViewBindings.findChildViewById<BigProgressErrorView>(
            rootView, R.id.select_delivery_change_region_progress)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${rootView.resources.getResourceName(R.id.select_delivery_change_region_progress)}"
                )

        // The favourite-addresses list is a plain RecyclerView found anywhere under the screen
        // root, following the same first-match rule as the other lookups.
        val selectDeliveryFavoriteAddresses = ViewBindings.findChildViewById<RecyclerView>(
            rootView, R.id.select_delivery_favorite_addresses) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_favorite_addresses)}")

        val selectDeliveryFilter = ViewBindings.findChildViewById<RecyclerView>(
            rootView, R.id.select_delivery_filter) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_filter)}")

        // select_delivery_filter and select_delivery_filter_container are checked back to back in
        // id order. If both are missing, the exception names the list, not its container.
        val selectDeliveryFilterContainer = ViewBindings.findChildViewById<FrameLayout>(
            rootView, R.id.select_delivery_filter_container) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_filter_container)}")

        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById<LinearLayout>(
            rootView, R.id.select_delivery_header) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_header)}")

        // The map must be a DmMapView. Binding only finds it, so any lifecycle calls the map needs
        // are left to the code that uses the binding.
        val selectDeliveryMap = ViewBindings.findChildViewById<DmMapView>(
            rootView, R.id.select_delivery_map) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_map)}")

        val selectDeliveryModeSwitcher = ViewBindings.findChildViewById<SegmentedControlItemView>(
            rootView, R.id.select_delivery_mode_switcher) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_mode_switcher)}")

        // select_delivery_progress and select_delivery_change_region_progress are both
        // BigProgressErrorView. The compiler cannot catch a mix-up between them in the final
        // constructor call.
        val selectDeliveryProgress = ViewBindings.findChildViewById<BigProgressErrorView>(
            rootView, R.id.select_delivery_progress) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_progress)}")

        // The region view must be declared as a BasketRegionView or a subclass under this id
        // anywhere below the screen root.
        val selectDeliveryRegion = ViewBindings.findChildViewById<BasketRegionView>(
            rootView, R.id.select_delivery_region) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_region)}")

        // The toolbar is the last kept top-level view before the checked-only container. Its
        // lookup follows the same throw-on-null rule.
        val selectDeliveryToolbar = ViewBindings.findChildViewById<DmToolbarView>(
            rootView, R.id.select_delivery_toolbar) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_toolbar)}")

        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById<CoordinatorLayout>(
            rootView, R.id.select_delivery_without_map_container) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_without_map_container)}")

        // The inset Space is kept while the container just above it is only checked. A layout that
        // removes the container therefore fails even though nothing in the binding refers to it.
        val selectDeliveryWithoutMapContainerInset = ViewBindings.findChildViewById<Space>(
            rootView, R.id.select_delivery_without_map_container_inset) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.select_delivery_without_map_container_inset)}")

        // The screen-root cast comes after every lookup. A root that is a ViewGroup but not a
        // ConstraintLayout only fails with a ClassCastException once all views are found. There
        // are 15 positional arguments: the root, the three nested bindings, then the eleven kept
        // top-level views in id order.
        return FragmentBaseSelectDeliveryBinding(rootView as ConstraintLayout,
                courierAddress,
                mainButton,
                selectMap,
                selectDeliveryAppBar,
                selectDeliveryChangeRegionProgress,
                selectDeliveryFavoriteAddresses,
                selectDeliveryFilter,
                selectDeliveryFilterContainer,
                selectDeliveryMap,
                selectDeliveryModeSwitcher,
                selectDeliveryProgress,
                selectDeliveryRegion,
                selectDeliveryToolbar,
                selectDeliveryWithoutMapContainerInset)
    }
}
