/*
 * Builds one contact row. Construction inflates the layout, looks up the icon and text views, and
 * sets full-width sizing and a ripple drawable. bindState then copies a State's icon and text into
 * the row and sends clicks to that State's onClick.
 */
package ru.melvilor.dmbonus.ui.services.support

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class ServiceSupportContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceSupportContactItem.View {

    val icon: AppCompatImageView
    val text: AppCompatTextView

    init {
        // With this as the root, inflate attaches the layout and returns this, so the lookups
        // search the inflated children.
        val view = inflate(context, R.layout.service_support_contact_item_view, this)
        icon = view.findViewById(R.id.service_support_contact_item_view_icon)
        text = view.findViewById(R.id.service_support_contact_item_view_text)

        // Replaces any params taken from attrs with match-parent width and wrap-content height.
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val drawable = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.zoo.R.drawable.ripple_square)
        // Ripple goes to the foreground where supported, otherwise to the background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = drawable
        } else {
            background = drawable
        }
    }

    override fun bindState(state: ServiceSupportContactItem.State) {
        icon.setImageResource(state.drawableResource)
        text.text = state.text

        // The lambda captures the bound state and passes it back, so one handler can serve rows of
        // every subtype.
        setClickListener { state.onClick(state) }
    }
}
