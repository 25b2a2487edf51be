/*
 * A ConstraintLayout that inflates the blocked-user layout into itself and wraps three of its text
 * views in a binding. bindState then loads each text view from one of the State's text states. The
 * view is built in code rather than from XML attributes, and each instance is one recycler row.
 */
package ru.melvilor.dmbonus.userblockedscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.userblockedscreen.databinding.UserBlockedStubBinding
import ru.melvilor.dmbonus.zoo.R

class UserBlockedStubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    UserBlockedStub.View {

    private val viewBinding: UserBlockedStubBinding

    init {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // lookups below must run after it.
        this.getLayoutInflater().inflate(R.layout.view_user_blocked_stub, this)

        // Each lookup throws a NullPointerException that names the missing resource, so a layout
        // lacking a required id fails when the view is built rather than later when it is bound.
        val descriptionBodyTextTv = ViewBindings.findChildViewById<DmTextView>(this, R.id.description_body_text_tv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.description_body_text_tv)))
        ViewBindings.findChildViewById<ImageView>(this, R.id.header_art_iv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.header_art_iv)))
        val headerWarningDescriptionTv = ViewBindings.findChildViewById<DmTextView>(this, R.id.header_warning_description_tv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.header_warning_description_tv)))
        val headerWarningTv = ViewBindings.findChildViewById<DmTextView>(this, R.id.header_warning_tv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.header_warning_tv)))
        // Arguments go in the order the binding constructor takes them: root first, then the three
        // text views found above.
        viewBinding = UserBlockedStubBinding(
            this,
            descriptionBodyTextTv,
            headerWarningDescriptionTv,
            headerWarningTv
        )

        // Full width with content height lets each row span the list and grow with its text.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clickable and focusable, so the row receives touches and focus.
        isClickable = true
        isFocusable = true
    }

    /**
     * Each call replaces all three texts, so a recycled row shows no text left over from a
     * previous item.
     */
    override fun bindState(state: UserBlockedStub.State) {
        viewBinding.messageText.load(state.headerWarningTextState)
        viewBinding.subtitleText.load(state.headerDescriptionTextState)
        viewBinding.titleText.load(state.detailedDescriptionTextState)
    }

}
