/*
 * Holds one story's id, name, image URL and viewed flag.
 */
package ru.melvilor.dmbonus.model.stories

data class StoryPreview(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val isStoryViewed: Boolean
)
