/*
 * Shows a horizontal banner with an icon and a message. The banner inflates its layout into itself
 * and wraps the two found child views in a NotificationBannerBinding. Construction fails with a
 * NullPointerException naming the resource if either child is missing from the layout. Callers
 * then reach the views through binding, and setIcon replaces the icon drawable.
 */
package ru.tinkoff.dolyame.sdk.ui.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.databinding.NotificationBannerBinding

class NotificationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {
    val binding: NotificationBannerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.dolyame_notification_banner_view, this)
        val icon = findViewById<ImageView>(R.id.notificationBannerIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.notificationBannerIcon))
            )
        val message = findViewById<TextView>(R.id.notificationBannerMessage)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.notificationBannerMessage))
            )
        // The binding takes this view as its root because the layout was inflated with this view
        // as parent.
        binding = NotificationBannerBinding(this, icon, message)

        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.dolyame_bg_rounded_view)
    }

    fun setIcon(drawable: Drawable?) {
        binding.notificationBannerIcon.setImageDrawable(drawable)
    }

    companion object {
        const val HORIZONTAL_ORIENTATION = 0
    }
}
