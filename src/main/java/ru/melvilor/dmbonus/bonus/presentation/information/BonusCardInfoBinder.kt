/*
 * Builds a BonusMainBinding from an inflated root view by finding each required child by ID and
 * throwing as soon as one is absent. Two nested sections, the code error block and the history
 * sheet, are first wrapped in their own BonusButtonBinding and BonusSimpleListBinding. Lookups for
 * those sections search only under their section roots, and the finished sub-bindings go into the
 * main binding. A few views are looked up only to confirm that they exist, and their results are
 * dropped. The lookups run in a fixed order, so the first missing ID in that order is the one
 * reported.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.bonus.databinding.BonusButtonBinding
import ru.melvilor.dmbonus.bonus.databinding.BonusMainBinding
import ru.melvilor.dmbonus.bonus.databinding.BonusSimpleListBinding
import ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements Function1, so it can be passed as an (Any?) -> Any? function. A call either returns a
 * BonusMainBinding or throws.
 */
internal class BonusCardInfoBinder : Function1 <Any?, Any?> {
    override fun invoke(root: Any?): Any? {

        // Anything that is not a View, including null, fails at this cast before any lookup runs.
        val view = root as View

        // Every lookup throws NullPointerException with the full resource name from
        // getResourceName, which has the package:id/entry form, so a layout mismatch is reported
        // by name rather than by number.
        val familyQrView = ViewBindings.findChildViewById<BonusCardQrCodeItemView>(view, R.id.bonus_card_family_qr_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_family_qr_view)))

        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.bonus_card_info_appbar_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_appbar_view)))

        val codeErrorButton = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.bonus_card_info_code_error_button_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_code_error_button_view)))

        // The section root is kept as a plain View so that its children can be searched. It is
        // cast to ConstraintLayout only when its binding is built.
        val codeErrorRoot = ViewBindings.findChildViewById<View>(view, R.id.bonus_card_info_code_error_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_code_error_view)))

        // This lookup searches only under codeErrorRoot, so a view with the same ID elsewhere in
        // the layout is not picked up.
        val errorButton = ViewBindings.findChildViewById<ButtonItemView>(codeErrorRoot, R.id.bonus_card_info_error_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(codeErrorRoot.resources.getResourceName(R.id.bonus_card_info_error_button)))

        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById<ImageView>(codeErrorRoot, R.id.bonus_card_info_error_image)
            ?: throw NullPointerException("Missing required view with ID: ".plus(codeErrorRoot.resources.getResourceName(R.id.bonus_card_info_error_image)))

        ViewBindings.findChildViewById<DmTextView>(codeErrorRoot, R.id.bonus_card_info_error_subtitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(codeErrorRoot.resources.getResourceName(R.id.bonus_card_info_error_subtitle)))

        ViewBindings.findChildViewById<DmTextView>(codeErrorRoot, R.id.bonus_card_info_error_title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(codeErrorRoot.resources.getResourceName(R.id.bonus_card_info_error_title)))

        // This cast throws ClassCastException if the code error section root is not a
        // ConstraintLayout in the layout.
        val codeErrorView = BonusButtonBinding(errorButton, codeErrorRoot as ConstraintLayout)

        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.bonus_card_info_content_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_content_view)))

        val errorBigView = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.bonus_card_info_error_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_error_view)))

        val historySheetRoot = ViewBindings.findChildViewById<View>(view, R.id.bonus_card_info_history_sheet_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_history_sheet_view)))

        // This lookup is scoped to the history sheet root, so it finds the sheet's own list and
        // not the main list looked up below.
        val historyListView = ViewBindings.findChildViewById<RecyclerView>(historySheetRoot, R.id.bonus_card_info_history_list_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(historySheetRoot.resources.getResourceName(R.id.bonus_card_info_history_list_view)))

        // The history sheet root must be a LinearLayout, or this cast throws.
        val historySheetContainerView = BonusSimpleListBinding(historySheetRoot as LinearLayout, historyListView)

        // This main list is searched from the root and goes straight into the main binding, apart
        // from the history sheet's list.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bonus_card_info_list_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_list_view)))

        val motionLayout = ViewBindings.findChildViewById<MotionLayout>(view, R.id.bonus_card_info_motion_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_motion_view)))

        val selector = ViewBindings.findChildViewById<SegmentedControlItemView>(view, R.id.bonus_card_info_selector_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_selector_view)))

        val toolbar = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.bonus_card_info_toolbar_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_info_toolbar_view)))

        val personalQrView = ViewBindings.findChildViewById<BonusCardQrCodeItemView>(view, R.id.bonus_card_personal_qr_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_personal_qr_view)))

        val refreshView = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.bonus_card_refresh_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_refresh_view)))

        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.bonus_card_scroll_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bonus_card_scroll_view)))

        // The root must be a CoordinatorLayout. The arguments follow the BonusMainBinding
        // constructor order, and the two BonusCardQrCodeItemView values share a type. Swapping the
        // family and personal QR views would still compile, but each QR would be bound to the
        // wrong field.
        return BonusMainBinding(
            view as CoordinatorLayout,
            familyQrView,
            appBar,
            codeErrorButton,
            codeErrorView,
            errorBigView,
            historySheetContainerView,
            list,
            motionLayout,
            selector,
            toolbar,
            personalQrView,
            refreshView,
            scrollView)
    }
}
