/*
 * Inflates one layout from each feature package under the app theme and calls the matching view
 * binding's static bind on the result through reflection, so a layout that lost a view or changed
 * a view's type fails. Every sample is tried and its failure message collected, and a single
 * assertion compares the joined messages with an empty string, so one run reports every broken
 * pair. The plain Application keeps the host app's startup out of this test.
 */
package ru.melvilor.dmbonus.res

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.zoo.R

/**
 * A layout of each feature package, inflated with the app theme and bound by the binding class its screen binds it
 * with: each holds the views, of the types and ids, that its binding looks up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutBindingTest {

    /** Binding class (under ru.melvilor.dmbonus) and the layout its screen inflates. */
    private val samples = listOf(
        "authorization.databinding.AuthImageButtonBinding fragment_auth_error_view",
        "basemaps.databinding.FragmentBaseSelectDeliveryBinding fragment_base_select_delivery",
        "basepresentation.databinding.BaseDmBottomSheetDialogBinding base_dm_bottom_sheet_dialog",
        "cabinet.databinding.FragmentCabinetOperationBinding fragment_cabinet_operation",
        "cancelconfirmation.databinding.CancelConfirmationBinding cancel_confirmation_fragment",
        "catalog.databinding.CatalogAppBarBinding root_catalog_fragment",
        "chatonboarding.databinding.ChatOnboardingLayoutBinding fragment_chat_onboarding",
        "checkout.databinding.FragmentBottomSheetPickupIntervalsBinding fragment_bottom_sheet_pickup_intervals",
        "children.databinding.FragmentCabinetChildrenBinding fragment_cabinet_children",
        "countselection.databinding.CountSelectionBinding count_selection_view",
        "echecks.databinding.EchecksConstraintBinding fragment_electronic_check_sucessful_sent_email",
        "egiftcard.impl.databinding.EGiftCardCoordinatorBinding e_gift_card_sale_fragment",
        "favoritescategories.databinding.FavoritesCategoriesScreenBinding fragment_allowed_favorites_categories_view",
        "freethresholddelivery.databinding.FragmentHighThresholdDeliveryBottomSheetBinding fragment_high_threshold_delivery_bottom_sheet",
        "gallerypage.databinding.GalleryVideoItemBinding fragment_gallery_video_player",
        "mainpage.databinding.UpgradeDeliveryBinding dialog_upgrade_delivery",
        "newreviews.databinding.FragmentCriteriaBottomSheetBinding fragment_criteria_bottom_sheet",
        "orderdetail.databinding.FragmentBasketTotalBinding fragment_basket_total",
        "orderslist.databinding.OrdersListBinding orders_list_container",
        "pageconstructor.databinding.PageConstructorBinding page_constructor_fragment",
        "personaldataandsettings.databinding.PersonalSettingsFragmentBinding personal_settings_fragment",
        "product.databinding.ProductPageFragmentBinding product_page_fragment",
        "productnotification.databinding.NotificationDialogBinding dialog_product_availability_notification",
        "promocoins.impl.databinding.PromocoinsEmptyPrizesBinding fragment_promocoins_prizes_screen",
        "receipts.databinding.ReceiptsCoordinatorBinding electronic_receipts_list_fragment",
        "requestpermission.databinding.RequestPermissionBinding fragment_request_permission",
        "requiredaddress.common.databinding.RequiredAddressSheetBinding fragment_delivery_selection_bottom_sheet",
        "shops.databinding.FragmentShopMapBinding fragment_shop_map",
        "ui.databinding.DeliveryBottomSheetBinding delivery_bottom_sheet",
        "uikit.databinding.UikitHeaderForDialogItemViewBinding uikit_header_for_dialog_item_view",
        "unavailabilityscreen.databinding.UnavailabilityScreenBinding fragment_app_unavailable",
        "user.session.databinding.FragmentUserSessionListViewBinding fragment_user_session_list_view",
        "userblockedscreen.databinding.FragmentReportErrorBinding fragment_report_error",
        "zoo.petprofile.impl.databinding.PetProfileScreenBinding petprofile_fragment_pets_editor",
    )

    @Test
    fun layoutsInflateWithTheAppThemeAndBind() {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val failures = samples.mapNotNull { sample ->
            val (binding, layout) = sample.split(" ")
            runCatching {
                // getIdentifier returns 0 for an unknown layout name, and inflating id 0 throws,
                // so a misspelt name is reported as a failure rather than skipped.
                val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                val parent = FrameLayout(context)
                // A <merge> layout is bound through the parent it was inflated into.
                val root: View = runCatching { LayoutInflater.from(context).inflate(id, parent, false) }
                    .getOrElse { LayoutInflater.from(context).inflate(id, parent, true) as ViewGroup }
                // bind is static on view binding classes, so invoke gets null as the receiver. A
                // missing view makes bind throw, and reflection wraps that error, which is why the
                // message below uses the cause when there is one; a wrong class name throws
                // ClassNotFoundException, which has no cause.
                Class.forName("ru.melvilor.dmbonus.$binding").getMethod("bind", View::class.java).invoke(null, root)
            }.exceptionOrNull()?.let { "$sample: ${(it.cause ?: it).message}" }
        }
        // Comparing with an empty string makes a failing run print every collected failure, one
        // per line, in the assertion's message.
        assertEquals("", failures.joinToString("\n"))
    }
}
