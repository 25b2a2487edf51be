/*
 * Injection entry point that HiltStoriesFragment calls to fill the stories fragment.
 */
package ru.melvilor.dmbonus.stories.presentation;

public interface StoriesFragmentComponent {
    void inject(StoriesFragment storiesFragment);
}
