/*
 * Shows the full-screen result of a phone validation event. The fragment reads the
 * PhoneValidationPendingEvent stored under the "meta_info" argument, picks a SuccessType from it,
 * and fills the icon, tint, title, subtitle and button from that type's resources. The same
 * argument is used to build the presenter in createPresenter and to choose the analytics screen in
 * getEventScreen. Once the view exists, onViewCreated attaches the presenter. A tap on the button
 * records a click with the funnels tracker and resolves the presenter's pending event. A progress
 * dialog is created lazily for showLoading and released in onDetach.
 */
package com.vk.auth.validation.fullscreen.success

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.core.extensions.onClick
import com.vk.palette.updateImage
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.bridges.SuperappBridges
import com.vk.superapp.core.ui.DelayedProgressDialog
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.zoo.R

internal class PhoneValidationSuccessFragment : BaseAuthFragment() {

    /**
     * Built on the first showLoading call and cleared in onDetach, so each attached activity gets
     * its own dialog from requireActivity().
     */
    private var loadingDialog: DelayedProgressDialog? = null

    override fun showLoading(show: Boolean) {
        // The dialog is created even when show is false, so a first hide call builds it only to
        // dismiss it.
        val loadingDialog = loadingDialog ?: DelayedProgressDialog(
            SuperappBridges.getUiRouter().createProgressDialog(requireActivity(), false),
            150L
        ).also {
            loadingDialog = it
        }
        if (show) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }
    /**
     * Left empty because this screen has no retry action to enable or disable.
     */
    override fun setRetryEnabled(enabled: Boolean) {}

    override fun createPresenter(savedInstanceState: Bundle?): BaseAuthPresenter {
        // Requires the "meta_info" argument, since the !! fails with NullPointerException when it
        // is missing. The same value is read again in onCreateView and getEventScreen.
        return PhoneValidationPresenter(arguments?.getParcelable("meta_info")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A Success event gets the Validation look and an Error event gets the Unlink look. The
        // chosen type supplies all six resources applied below.
        val type = when (arguments?.getParcelable<PhoneValidationPendingEvent>("meta_info")!!) {
            is PhoneValidationPendingEvent.Success -> SuccessType.Validation
            is PhoneValidationPendingEvent.Error -> SuccessType.Unlink
        }

        val root = LayoutInflater.from(requireContext()).inflate(R.layout.vk_auth_phone_validation_success_fragment, container, false)
        with (root) {
            findViewById<ImageView>(R.id.phone_validation_icon).updateImage(type.iconResId, type.colorAttrResId)
            with (findViewById<TextView>(R.id.phone_validation_title)) {
                text = getString(type.titleResId)
            }
            with (findViewById<TextView>(R.id.phone_validation_subtitle)) {
                text = getString(type.subtitleResId)
            }
            with (findViewById<TextView>(R.id.phone_validation_action_button)) {
                text = getString(type.actionTextResId)
                setBackgroundResource(type.actionBackgroundResId)
                // The presenter is cast when the button is tapped, which is after onViewCreated
                // has called create on it.
                onClick {
                    (presenter as PhoneValidationPresenter).apply {
                        RegistrationFunnelsTracker.trackButtonClick(
                            null,
                            null,
                            null
                        )

                        pendingEvent.resolve()
                    }
                }
            }
        }
        return root
    }

    override fun onDetach() {
        super.onDetach()
        //подчистить тут диалог
        this.loadingDialog?.let {
            if (it.isShowing) {
                it.dismissRunnable.run()
            }
        }
        loadingDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as PhoneValidationPresenter).create(this)
    }

    override fun getEventScreen(): EventScreen {
        // Any event other than Success is reported as the unlink screen, matching the Error branch
        // in onCreateView.
        return if (arguments?.getParcelable<PhoneValidationPendingEvent>("meta_info")!! is PhoneValidationPendingEvent.Success) {
            EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION
        } else {
            EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER
        }
    }

    private sealed class SuccessType(
        @DrawableRes val iconResId: Int,
        @AttrRes val colorAttrResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int,
        @StringRes val actionTextResId: Int,
        @DrawableRes val actionBackgroundResId: Int
    ) : Parcelable {
        @Parcelize
        object Validation : SuccessType(
            iconResId = R.drawable.vk_icon_check_shield_outline_56,
            colorAttrResId = R.attr.vk_dynamic_green,
            titleResId = R.string.vk_service_validation_confirmation_confirm_result,
            subtitleResId = R.string.vk_service_validation_confirmation_confirm_explanation,
            actionTextResId = R.string.vk_service_validation_confirmation_approve_excellent,
            actionBackgroundResId = R.drawable.vk_auth_bg_primary_btn
        )
        @Parcelize
        object Unlink : SuccessType(
            iconResId = R.drawable.vk_icon_report_outline_56,
            colorAttrResId = R.attr.vk_button_secondary_destructive_foreground,
            titleResId = R.string.vk_service_validation_confirmation_unlink_result,
            subtitleResId = R.string.vk_service_validation_confirmation_unlink_explanation,
            actionTextResId = R.string.vk_service_validation_confirmation_approve_good,
            actionBackgroundResId = R.drawable.vkui_bg_button_red
        )
    }
}
