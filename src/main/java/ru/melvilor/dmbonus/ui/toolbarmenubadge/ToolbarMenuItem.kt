/*
 * Models what a toolbar menu button shows. A sealed State is either an icon alone or an icon with
 * text, and each variant can carry an optional tint, badge size and badge colors. A View receives
 * a State through bindState. State fits the RecyclerItem list contract by returning its id from
 * provideId and null from withView.
 */
package ru.melvilor.dmbonus.ui.toolbarmenubadge

import androidx.annotation.ColorRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class ToolbarMenuItem {
    sealed class NotificationsCountBadgeType {
        /**
         * Oval sets the badge's width and height separately, while Circle uses one size for both
         * sides.
         */
        class Oval(val width: Int, val height: Int) : NotificationsCountBadgeType()
        class Circle(val size: Int) : NotificationsCountBadgeType()
    }

    data class BadgeCustomColors(@ColorRes val badgeBgColor: Int, @ColorRes val badgeOutlineColor: Int) {
        companion object {
            val NOTIFICATION_DEFAULT = BadgeCustomColors(R.color.focus_normal, R.color.base_light4)
        }
    }

    sealed class State: RecyclerItem {
        abstract val id: String
        abstract val icon: Int
        abstract val iconTintColor: Int?
        abstract val badgeType: NotificationsCountBadgeType?
        abstract val badgeOutlineColor: BadgeCustomColors?

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id

        /**
         * Declared outside the data class constructors, so it takes no part in their equals,
         * hashCode or copy, and a copied state starts with no click action.
         */
        var onClickAction: (()->Unit)? = null

        data class TextAndIcon(
            override val id: String,
            override val icon: Int,
            override val iconTintColor: Int? = null,
            override val badgeType: NotificationsCountBadgeType? = null,
            override val badgeOutlineColor: BadgeCustomColors? = null,
            val buttonText: String
        ) : State()

        data class PlainIcon(
            override val id: String,
            override val icon: Int,
            override val iconTintColor: Int? = null,
            override val badgeType: NotificationsCountBadgeType? = null,
            override val badgeOutlineColor: BadgeCustomColors? = null
        ) : State()
    }

    interface View {
        fun bindState(state: State)

    }
}
