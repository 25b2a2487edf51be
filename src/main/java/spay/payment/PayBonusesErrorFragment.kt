/*
 * A fragment for the pay bonuses error screen that inflates its layout, checks the required child
 * views, and wires two buttons to listeners once the view is bound. Binding creation checks each
 * required view in turn and throws with the resource name of the first one missing. After binding,
 * a failure sound plays once. The user id is taken from the shared session when one exists.
 */
package spay.payment

import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import spay.sdk.R

public class PayBonusesErrorFragment :
    BaseViewModelFragment<SPayViewModel2, ButtonPairBinding>() {

    public override fun getViewModelClass(): Class<SPayViewModel2> = SPayViewModel2::class.java

    public override fun initDependencies() {
        // With no shared session, the user id manager is left as it was.
        AppGlobals.sharedSession?.let { component -> userIdManager = component.session.userId() }
    }

    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_pay_bonuses_error, null, false)
        // Holds the id of the view being checked, reported if it is missing
        var missingId = R.id.spay_slpbe_actv_subtitle
        // Subtitle, title, animation and both buttons are checked in that order, and the first
        // missing view leaves its id in missingId. Only the root and the two buttons go into the
        // binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? != null) {
            missingId = R.id.spay_slpbe_actv_title
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? != null) {
                missingId = R.id.spay_slpbe_lottie_failure
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? != null) {
                    missingId = R.id.spay_slpbe_mb_to_payment_methods_button
                    val toPaymentMethodsButton = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MaterialButton?
                    if (toPaymentMethodsButton != null) {
                        missingId = R.id.spay_slpbe_mb_try_again_button
                        val tryAgainButton = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MaterialButton?
                        if (tryAgainButton != null) {
                            return ButtonPairBinding(view as ConstraintLayout, toPaymentMethodsButton, tryAgainButton)
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, so missingId names the first absent
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewBound() {
        val currentBinding = binding ?: throw BindingErrors.notInitialized
        (currentBinding as ButtonPairBinding).cancelButton.setOnClickListener(ViewModelClickListener(this))
        val nextBinding = binding ?: throw BindingErrors.notInitialized
        (nextBinding as ButtonPairBinding).confirmButton.setOnClickListener(ViewEventClickListener(this))
        val mp: MediaPlayer = MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound)
        // The player releases itself when playback completes, so no reference needs to be kept.
        mp.setOnCompletionListener { player -> player.release() }
        mp.start()
    }
}
