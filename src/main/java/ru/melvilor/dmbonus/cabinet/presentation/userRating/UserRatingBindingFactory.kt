/*
 * Builds a ViewUserRatingBottomSheetBinding from an already inflated root view by looking up each
 * child view by its resource id. Every lookup is required: if any id is not found among the root's
 * children, building stops with a NullPointerException that names the missing resource. The root
 * itself becomes the binding's container and must be a ConstraintLayout. Because the class is a
 * Function1 from View to binding, it can be passed wherever a view-to-binding function is
 * expected.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.cabinet.databinding.ViewUserRatingBottomSheetBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.faqitem.FaqItemView
import ru.melvilor.dmbonus.zoo.R

class UserRatingBindingFactory : Function1<View, ViewUserRatingBottomSheetBinding> {
    override fun invoke(rootView: View): ViewUserRatingBottomSheetBinding {
        // A single id variable is reassigned before each lookup so that the elvis branch always
        // passes the id that just failed to missingId.
        var id: Int
        id = R.id.base_bottom_sheet_title_bar
        val baseBottomSheetTitleBar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
            ?: throw missingId(rootView, id)
        // The cast comes after the first lookup, so a missing title bar is reported before a root
        // that is not a ConstraintLayout; a wrong root type fails here with a ClassCastException
        // instead of the missing-view error.
        val container = rootView as ConstraintLayout
        id = R.id.user_rating_bottom_button
        val userRatingBottomButton = ViewBindings.findChildViewById<ButtonItemView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_bottom_container
        val userRatingBottomContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_close
        val userRatingClose = ViewBindings.findChildViewById<ImageView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_description
        val userRatingDescription = ViewBindings.findChildViewById<DmTextView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_divider
        val userRatingDivider = ViewBindings.findChildViewById<View>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_how_its_calculated
        val userRatingHowItsCalculated = ViewBindings.findChildViewById<FaqItemView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_progress_view
        val userRatingProgressView = ViewBindings.findChildViewById<BigProgressErrorView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_purchase_rate
        val userRatingPurchaseRate = ViewBindings.findChildViewById<DmTextView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_purchase_rate_check
        val userRatingPurchaseRateCheck = ViewBindings.findChildViewById<ImageView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_purchase_rate_container
        val userRatingPurchaseRateContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_title
        val userRatingTitle = ViewBindings.findChildViewById<DmTextView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_total_purchase
        val userRatingTotalPurchase = ViewBindings.findChildViewById<DmTextView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_total_purchase_check
        val userRatingTotalPurchaseCheck = ViewBindings.findChildViewById<ImageView>(rootView, id)
            ?: throw missingId(rootView, id)
        id = R.id.user_rating_total_purchase_container
        val userRatingTotalPurchaseContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            ?: throw missingId(rootView, id)
        // Arguments are passed by position, so their order must match the binding constructor's
        // parameter order; the root container comes first, followed by the located children.
        return ViewUserRatingBottomSheetBinding(
            container,
            userRatingBottomButton,
            userRatingClose,
            userRatingDescription,
            userRatingDivider,
            userRatingHowItsCalculated,
            userRatingProgressView,
            userRatingPurchaseRate,
            userRatingPurchaseRateCheck,
            userRatingTotalPurchase,
            userRatingTotalPurchaseCheck
        )
    }

    /**
     * Returns the exception instead of throwing it, so each lookup can write throw missingId(...)
     * after its elvis. getResourceName turns the numeric id into its readable package:type/entry
     * name for the message.
     */
    private fun missingId(view: View, @IdRes id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
}
