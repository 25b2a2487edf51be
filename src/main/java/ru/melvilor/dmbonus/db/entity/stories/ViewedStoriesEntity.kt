/*
 * Wraps one story id; equality and hashing depend only on it.
 */
package ru.melvilor.dmbonus.db.entity.stories

data class ViewedStoriesEntity(
    val storyId: Int
)
