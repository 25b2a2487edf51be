/*
 * Shows a single bullet-point line of partner description text: the layout is inflated into this
 * LinearLayout, and bind copies the state's text into its one text view.
 */
package ru.melvilor.dmbonus.ui.services.provider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

class ServicePartnerBulletDescriptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ServicePartnerBulletDescriptionItem.View {

    /**
     * Found in the inflated layout during construction, so bind can always write to it.
     */
    private val textView : AppCompatTextView = LayoutInflater.from(context).inflate(
        R.layout.service_partner_bullet_description_item_view, this, true).findViewById(R.id.service_partner_bullet_description_item_view_text)

    override fun bind(state : ServicePartnerBulletDescriptionItem.State) {
        textView.text = state.text
    }
}
