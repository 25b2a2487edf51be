/*
 * Builds a view binding from an already inflated root by finding each required child by ID and
 * passing the found views to the binding's constructor. As a plain function from View to binding,
 * it can be handed to anything expecting such a mapper. Lookups run one after another, and the
 * first absent view stops the build with a NullPointerException naming that resource.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.view.View
import ru.melvilor.dmbonus.authorization.databinding.AuthProgressButtonBinding

internal class ConfirmCallBinder : Function1<View, AuthProgressButtonBinding> {
    /**
     * Each call returns a new binding that holds the view instances already inside the given root.
     */
    override fun invoke(view: View): AuthProgressButtonBinding {
        // Holds the ID being looked up, so the exception text names the view that was absent; the
        // initial zero is overwritten before any use.
        var missingId: Int = 0
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_description_view
        // Yields null when nothing under the root has this ID, and the elvis then throws, so a
        // layout lacking this view fails here at bind time rather than later.
        val cabinetConfirmCallDescriptionView: ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_free_call_view
        val freeCallView: ru.melvilor.dmbonus.uikit.button.ButtonItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_guideline_view
        // The guideline, image and title lookups also throw on absence, so the layout must contain
        // these views too.
        val cabinetConfirmCallGuidelineView: androidx.constraintlayout.widget.Guideline = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_image_view
        val cabinetConfirmCallImageView: android.widget.ImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_progress_view
        val progressView: ru.melvilor.dmbonus.ui.progressfull.ProgressFullView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_sms_progress_view
        val smsProgressView: android.widget.ProgressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_sms_view
        val smsView: ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_title_view
        val cabinetConfirmCallTitleView: ru.melvilor.dmbonus.uikit.dmtextview.DmTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        missingId = ru.melvilor.dmbonus.zoo.R.id.cabinet_confirm_call_toolbar_view
        val toolbarView: ru.melvilor.dmbonus.uikit.appbar.AppBarItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        // The cast throws ClassCastException unless the root is a ConstraintLayout, and the
        // arguments are positional, so their order must match the binding constructor's
        // parameters.
        return ru.melvilor.dmbonus.authorization.databinding.AuthProgressButtonBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            cabinetConfirmCallDescriptionView,
            freeCallView,
            progressView,
            smsProgressView,
            smsView,
            toolbarView
        )
    }
}
