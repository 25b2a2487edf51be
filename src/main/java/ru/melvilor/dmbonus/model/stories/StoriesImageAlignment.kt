package ru.melvilor.dmbonus.model.stories

/**
 * Three image placements for stories: centre, top or bottom.
 */
enum class StoriesImageAlignment {
    CENTER,
    TOP,
    BOTTOM
}
