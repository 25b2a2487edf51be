/*
 * Holds the immutable states for four content layouts, each a data class implementing one sealed
 * interface, so a `when` over ContentState can cover every case without an else branch.
 */
package ru.melvilor.dmbonus.triggercommunication.api.ui.content

import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageSize
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

sealed interface ContentState {

    /**
     * Only buttonText is required and every other field defaults to null. Because equals includes
     * onButtonClicked, two states that differ only by a fresh lambda instance compare unequal.
     */
    data class PushContentState(
        val buttonText: String,
        val imageValue: ImageValue? = null,
        val imageSize: ImageSize? = null,
        val title: String? = null,
        val text: String? = null,
        val onButtonClicked: (() -> Unit)? = null,
    ) : ContentState

    data class InformationContentState(
        val buttonText: String,
        val adsState: AdsLabelItem.State? = null,
        val imageSize: ImageSize? = null,
        val imageState: ImageItemWithAds.State? = null,
        val title: String? = null,
        val text: String? = null,
        val onButtonClicked: (() -> Unit)? = null,
        val endTime: String? = null,
    ) : ContentState

    /**
     * Both fields are required, unlike in the other variants.
     */
    data class RecyclerContentState(
        val title: String,
        val recyclerContainerItemState: RecyclerContainerItem.State,
    ) : ContentState

    /**
     * Every field has a default, so FormContentState() is valid with both visibility flags false
     * and buttonText empty.
     */
    data class FormContentState(
        val title: String? = null,
        val text: String? = null,
        val ratingItemState: RatingItem.State? = null,
        val textFieldItemState: TextFieldItem.State? = null,
        val isTextFieldItemVisible: Boolean = false,
        val isButtonVisible: Boolean = false,
        val buttonText: String = "",
        val onButtonClicked: (() -> Unit)? = null,
    ) : ContentState
}
