/*
 * Injection entry point the YouTube Hilt base fragment calls once per instance.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube;

public interface YoutubePageComponent {
    void inject(YouTubeFragment youTubeFragment);
}
