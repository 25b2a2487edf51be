/*
 * Describes the header row of a cabinet list as an immutable RecyclerItem state: a gender icon, a
 * title with an optional subtitle, a text appearance, an optional login button and an optional
 * settings click handler. Equality is written by hand over every field plus the fixed id, and
 * areContentsTheSame reuses it, so two states count as the same content only when all fields
 * match, including the callback object.
 */
package ru.melvilor.dmbonus.cabinet.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CabinetMainTitleItem {

    class State(
        val genderIcon: ImageValue,
        val title: String,
        val subTitle: String?,
        val titleTextAppearance: Int,
        val loginButton: ButtonItem.State?,
        val onSettingsButtonClick: (() -> Unit)?
    ) : RecyclerItem {

        /**
         * Constant shared by every instance and returned by provideId, so a new header state
         * always matches the old one by identity and only the content check decides whether it
         * changed.
         */
        val id = "cabinet_main_2_title"

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (id != other.id) return false
            if (genderIcon != other.genderIcon) return false
            if (title != other.title) return false
            if (subTitle != other.subTitle) return false
            if (titleTextAppearance != other.titleTextAppearance) return false
            if (loginButton != other.loginButton) return false
            if (onSettingsButtonClick != other.onSettingsButtonClick) return false

            return true
        }

        /**
         * Mixes the fields with the multiplier 31 in the same order that equals checks them, and
         * null fields add 0, so states that are equal always get equal hashes.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + genderIcon.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + titleTextAppearance
            result = 31 * result + (loginButton?.hashCode() ?: 0)
            result = 31 * result + (onSettingsButtonClick?.hashCode() ?: 0)
            return result
        }

        override fun provideId(): String = id

        override fun toString(): String =
            "State(id=$id, genderIcon=$genderIcon, title=$title, subTitle=$subTitle, " +
                "titleTextAppearance=$titleTextAppearance, loginButton=$loginButton, " +
                "onSettingsButtonClick=$onSettingsButtonClick)"

        override fun withView(): Class<out Any>? = null

    }

    interface TitleMarker
}
