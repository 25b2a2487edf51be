/*
 * Three story navigation intents: next story, previous story and TO_STORY.
 */
package ru.melvilor.dmbonus.model.stories

enum class StoryNavIntentType {
    NEXT_STORY,
    PREVIOUS_STORY,
    TO_STORY
}
