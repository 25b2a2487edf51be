package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.StoryClickFunction
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.ui.image.ImageItem

/**
 * Binds one preview's id and list position, so the click reports them. The clicked ImageItem state
 * itself is ignored.
 */
class StoryPreviewClickHandler(
    private val onClick: StoryClickFunction,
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
