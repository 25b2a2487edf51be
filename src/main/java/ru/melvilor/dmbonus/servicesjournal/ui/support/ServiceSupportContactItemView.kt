/*
 * Builds a full-width ConstraintLayout row from an inflated layout holding an icon and a text,
 * with a ripple drawn over it as foreground. bindState copies the drawable resource and text from
 * a ServiceSupportContactItem.State into the row. It then routes debounced clicks on the whole row
 * to that state's onClick.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.support

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R

class ServiceSupportContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceSupportContactItem.View {

    val icon: AppCompatImageView
    val text: AppCompatTextView

    init {
        inflate(context, R.layout.service_support_contact_item_view, this)
        icon = findViewById(R.id.service_support_contact_item_view_icon)
        text = findViewById(R.id.service_support_contact_item_view_text)

        // Set after inflation so the row spans the parent's width and wraps its content's height.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
    }

    override fun bindState(state: ServiceSupportContactItem.State) {
        icon.setImageResource(state.drawableResource)
        text.text = state.text

        // Each bind replaces the listener, so a reused row calls back with its latest state only.
        // The state is passed back so one handler can tell rows apart.
        setOnDebouncedClickListener { state.onClick(state) }
    }
}
