/*
 * Called by HiltVideoPlayerFragment on first attach to inject a VideoPlayerFragment.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer;

public interface VideoPlayerInjector {
    void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
