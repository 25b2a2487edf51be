/*
 * Callback interface that receives a story id through onStoryId.
 */
package ru.melvilor.dmbonus.stories.api

interface StoriesListener {
    fun onStoryId(storyId: Long)
}
