/*
 * Carries the current slide position and slide count, the story's list position and id, an Int
 * action-button value and its main-page screen.
 */
package ru.melvilor.dmbonus.model.stories

import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

data class StoryViewEventsInfo(
    val currentSlidePosition: Int,
    val slidesCount: Int,
    val storyPositionInList: Int,
    val storyId: Int,
    val wasActionButtonClicked: Int,
    val storyMainPageScreen: MainPageScreens
)
