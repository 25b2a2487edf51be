/*
 * Defines the data that describes a carousel item. State carries the item's content, layout values
 * and optional callbacks, and nests a TextState and a ContentMargins. Views implementing View
 * receive a State through bindState.
 */
package ru.melvilor.dmbonus.ui.carousel

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Only groups the nested types; it has no members of its own.
 */
class CarouselItem {

    /**
     * Only id and recyclerState are required; buttonState may be null, and every other field has a
     * default.
     */
    data class State(
        val id: String,
        val buttonState: ButtonItem.State?,
        val recyclerState: RecyclerContainerItem.State,
        val backgroundColor: Int? = null,
        val backgroundImageUrl: String? = null,
        val dmPadding: DpRect = DpRectPresets.presetRect111,
        val contentMargins: ContentMargins = ContentMargins(),
        val radius: ImageRound? = null,
        val textState: TextState? = null,

        val onView: (() -> Unit)? = null,
        val onLink: (() -> Unit)? = null,
        val onClickAction: (() -> Unit)? = null,
    ) : RecyclerItem {
        override fun withView() = null
        /**
         * Reports the id field as the item's identity, so two states with equal id report the same
         * identity.
         */
        override fun provideId() = id
    }

    /**
     * Only the title and its text appearance are required.
     */
    data class TextState(
        val title: String,
        val titleColorInt: Int? = null,
        val titleTextAppearance: Int,
        val titleLeftDrawable: Int? = null,
        val titleLeftIconUrl: String? = null,
        val subtitle: String? = null,
        val subtitleColorInt: Int? = null,
        val subtitleTextAppearance: Int? = null,
    )

    /**
     * Each of the four margins defaults to the same preset as the padding in State.
     */
    data class ContentMargins(
        val titleIconMargins: DpRect = DpRectPresets.presetRect111,
        val subtitleMargins: DpRect = DpRectPresets.presetRect111,
        val recyclerMargins: DpRect = DpRectPresets.presetRect111,
        val buttonMargins: DpRect = DpRectPresets.presetRect111,
    )

    interface View {
        fun bindState(state: State)
    }
}
