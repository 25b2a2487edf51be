/*
 * Shows a full-width error screen built from an inflated layout, with an InfoView that gets a
 * fixed title, description and two buttons, plus a close icon. Each click handler is registered
 * once in init and calls whichever of the three listener fields is set at that moment, so callers
 * change behaviour by replacing the fields instead of re-registering. setErrorModel is the main
 * entry point: it applies an ErrorModel's logo, visibility and callbacks in one step.
 * setLogoFromImageUrl changes only the logo.
 */
package ru.tinkoff.dolyame.sdk.internal.uikit.customview.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.databinding.ErrorBinding
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.InfoView

internal class GeneralErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val binding: ErrorBinding

    /**
     * Read at click time, so assigning a new lambda takes effect without touching the views; null
     * makes the matching click do nothing.
     */
    var onCloseClickListener: (() -> Unit)? = null
    var onPrimaryButtonClickListener: (() -> Unit)? = null
    var onSecondaryButtonClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dolyame_view_general_error, this)

        // Each required child is looked up in the just-inflated hierarchy; if one is absent,
        // missingViewError stops construction with the resource name of the missing ID.
        val view_error_view = ViewBindings.findChildViewById<InfoView>(this, R.id.error_view)
            ?: missingViewError(R.id.error_view)
        val view_image_close = ViewBindings.findChildViewById<ImageView>(this, R.id.image_close)
            ?: missingViewError(R.id.image_close)
        val view_layout_header = ViewBindings.findChildViewById<FrameLayout>(this, R.id.layout_header)
            ?: missingViewError(R.id.layout_header)
        binding = ErrorBinding(
            this,
            view_error_view,
            view_image_close
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        
        // The lambda reads the field at click time, not when it is registered here, so a later
        // setErrorModel call is picked up.
        view_image_close.setOnClickListener {
            onCloseClickListener?.invoke()
        }

        binding.infoView.setTitle(R.string.dolyame_error_title)
        binding.infoView.setDescription(R.string.dolyame_error_text)
        binding.infoView.setPrimaryButton(R.string.dolyame_error_try_again) {
            onPrimaryButtonClickListener?.invoke()
        }
        // The secondary button has no InfoView setter here, so it is configured directly through
        // InfoView's own binding.
        binding.infoView.binding.secondaryButton.apply {
            setText(R.string.dolyame_error_call_support)

            setOnClickListener {
                onSecondaryButtonClickListener?.invoke()
            }
        }
    }

    /**
     * A null imageUrl leaves the current logo in place, but null callbacks do overwrite the
     * fields, so clicks from an earlier model stop firing.
     */
    fun setErrorModel(errorData: ErrorModel) {
        errorData.imageUrl?.let { binding.infoView.setLogoFromImageUrl(it) }
        // GONE removes the view from layout entirely rather than leaving an empty gap.
        visibility = if (errorData.isErrorScreenVisible) View.VISIBLE else View.GONE
        onCloseClickListener = errorData.closeCallback
        onPrimaryButtonClickListener = errorData.primaryCallback
        onSecondaryButtonClickListener = errorData.secondaryCallback
    }

    fun setLogoFromImageUrl(imageUrl: String) {
        binding.infoView.setLogoFromImageUrl(imageUrl)
    }

    /**
     * Returning Nothing lets the call sit on the right of ?: while the left side keeps a non-null
     * type.
     */
    private fun missingViewError(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
