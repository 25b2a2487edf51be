/*
 * Sets RecyclerView item offsets by the type of each item view and, for simple banners, by their
 * provideId. The isCompact flag tightens margins: notifications shrink to the small spacing and
 * banners lose their side margins, while category items and pet cards ignore it. The three spacing
 * sizes are converted from dp once in the companion object and shared by every instance.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class ItemSpacingDecoration(
    val isCompact: Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * Computed once when the companion is first initialized, so they keep the density in effect at
     * that moment.
     */
    companion object {
        @JvmStatic
        private val wideSpacing = DimensionUtils.dpToPx(24.dp)

        @JvmStatic
        private val mediumSpacing = DimensionUtils.dpToPx(16.dp)

        @JvmStatic
        private val smallSpacing = DimensionUtils.dpToPx(8.dp)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the first matching type applies; views of any other type get no offsets set here,
        // so outRect keeps the values RecyclerView passed in.
        when {
            view is NotificationItem.View -> {
                outRect.top = if (isCompact) smallSpacing else mediumSpacing
                outRect.left = if (isCompact) smallSpacing else wideSpacing
                outRect.right = if (isCompact) smallSpacing else wideSpacing
            }
            view is BannerSimpleItemView -> {
                // A banner whose provideId matches none of these ids gets no offsets.
                when (view.provideId) {
                    "before_birthday_banner_pet_id",
                    "after_birthday_banner_pet_id" -> {
                        outRect.top = mediumSpacing
                        outRect.left = if (isCompact) 0 else wideSpacing
                        outRect.right = if (isCompact) 0 else wideSpacing
                        outRect.bottom = smallSpacing
                    }
                    "after_onboarding_banner_pet_id" -> {
                        outRect.top = smallSpacing
                        outRect.left = if (isCompact) 0 else wideSpacing
                        outRect.right = if (isCompact) 0 else wideSpacing
                        // The bottom gap is 12dp, which sits between the small and medium
                        // spacings.
                        outRect.bottom = DimensionUtils.dpToPx(12.dp)
                    }
                    "create_banner_pet_id" -> {
                        outRect.top = mediumSpacing
                        outRect.left = if (isCompact) 0 else wideSpacing
                        outRect.right = if (isCompact) 0 else wideSpacing
                    }
                }
            }
            // Category items get wide side spacing even when compact.
            view is CategoryItem.View -> {
                outRect.left = wideSpacing
                outRect.right = wideSpacing
            }
            view is PetProfileCardItem.View -> {
                outRect.top = smallSpacing
            }
        }
    }
}
