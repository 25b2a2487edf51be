/*
 * Contract StoriesBase casts its component to when injecting ServicesStoriesFragment.
 */
package ru.melvilor.dmbonus.servicesjournal.stories;

public interface StoriesInjector {
    void inject(ServicesStoriesFragment fragment);
}
