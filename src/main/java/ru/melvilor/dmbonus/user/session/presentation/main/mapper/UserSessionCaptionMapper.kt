/*
 * Builds the state of a caption text item for the user session list from the given string, with a
 * fixed id, a bold text style and preset margins.
 */
package ru.melvilor.dmbonus.user.session.presentation.main.mapper

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

object UserSessionCaptionMapper {

    private const val CAPTION_ID = "user_session_list_caption_view"



    fun createCaption(value: String) = DmTextItem.State(
        id = CAPTION_ID,
        text = value,
        appearance = R.style.Bold_150B,
        margins = DpRectPresets.presetRect020
    )
}
