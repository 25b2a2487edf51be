/*
 * Click callback for a story image: it ignores the clicked state and reports the story's id with
 * the position fixed at construction.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.ui.image.ImageItem

class StoryPreviewClickHandler(
    private val onClick: (storyId: Int, index: Int) -> Unit,
    private val storyPreview: StoryPreview,
    private val positionIndex: Int,
) : (ImageItem.State) -> Unit {

    override fun invoke(state: ImageItem.State) {
        onClick.invoke(
            storyPreview.id,
            positionIndex,
        )
    }

}
