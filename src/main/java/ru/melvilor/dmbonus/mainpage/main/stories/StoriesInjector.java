/*
 * HiltStoriesFragment casts its generated component to this to inject a MainPageStoriesFragment.
 */
package ru.melvilor.dmbonus.mainpage.main.stories;

public interface StoriesInjector {
    void injectStories(MainPageStoriesFragment mainPageStoriesFragment);
}
