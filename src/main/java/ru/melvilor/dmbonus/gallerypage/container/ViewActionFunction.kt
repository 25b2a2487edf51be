package ru.melvilor.dmbonus.gallerypage.container

import android.view.View
import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItemView

/** Click handler shared by the gallery close button (kind 0) and the phone item view (any other kind). */
class ViewActionFunction(
    private val owner: Any,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            // The owner must be a GalleryPageFragment for kind 0 and a
            // NotificationPushPhoneItemView otherwise. A mismatch throws ClassCastException on
            // click.
            0 -> (owner as GalleryPageFragment).nav.pop()
            else -> NotificationPushPhoneItemView.onPhoneItemClick(owner as NotificationPushPhoneItemView, view)
        }
    }
}
