/*
 * Click listener that, on each tap, fetches the stories view model from the fragment and calls its
 * onBack.
 */
package ru.melvilor.dmbonus.stories.presentation;

import android.view.View;

public final class StoriesCloseClickListener implements View.OnClickListener {
    public final StoriesFragment owner;

    public StoriesCloseClickListener(StoriesFragment storiesFragment) {
        this.owner = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getStoriesViewModel().onBack();
    }
}
