/*
 * Copies each new list of story previews into the view model, so that it can step to the next or
 * previous story.
 */
package ru.melvilor.dmbonus.mainpage.main.stories

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.stories.StoryPreview

class StoriesListObserver constructor(private val viewModel: StoriesViewModel) : Observer<List<StoryPreview>> {
    override fun onChanged(value: List<StoryPreview>) {
        viewModel.previews = value
    }
}
