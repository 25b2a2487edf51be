/*
 * Click listener that reloads a story slide. A tap passes the captured image, spinner and preview
 * views, the story's image URL and the page position to the fragment's loadSlideImage.
 */
package ru.melvilor.dmbonus.stories.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class StoryPageClickListener implements View.OnClickListener {
    public final ImageView $imageView;
    public final int $position;
    public final ImageView $previewImageView;
    public final ProgressBar $progressBar;
    public final StoriesPagerItemState $story;
    public final StoriesFragment owner;

    public StoryPageClickListener(StoriesFragment storiesFragment, ImageView imageView, ProgressBar progressBar, ImageView previewImageView, StoriesPagerItemState storiesPagerItemState, int position) {
        this.owner = storiesFragment;
        this.$imageView = imageView;
        this.$progressBar = progressBar;
        this.$previewImageView = previewImageView;
        this.$story = storiesPagerItemState;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.$position;
        // The URL is read from the item state on each click, not when the listener is built.
        String url = this.$story.getImageUrl();
        // The position passed here lets the fragment track the load for the right page.
        this.owner.loadSlideImage(this.$imageView, this.$progressBar, this.$previewImageView, url, position);
    }
}
