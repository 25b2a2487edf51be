/*
 * Runs after a story slide image has loaded. It marks that page as loaded, hides the page's
 * spinner, and resumes the duration indicator only if the loaded page is the one the indicator
 * shows.
 */
package ru.melvilor.dmbonus.stories.presentation;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.DurationPageIndicatorView;

public final class StoryImageLoadedAction implements Function0<Unit> {
    public final int $position;
    public final ProgressBar $progressBar;
    public final StoriesFragment owner;

    public StoryImageLoadedAction(StoriesFragment storiesFragment, int position, ProgressBar progressBar) {
        this.owner = storiesFragment;
        this.$position = position;
        this.$progressBar = progressBar;
    }

    @Override
    public final Unit invoke() {
        StoriesFragment storiesFragment = this.owner;
        Boolean[] pageReady = storiesFragment.pageLoaded;
        int position = this.$position;
        // When the loaded-flags array is null nothing is recorded. The position is not
        // range-checked, so an index past the array's end throws.
        if (pageReady != null) {
            pageReady[position] = Boolean.TRUE;
        }
        this.$progressBar.setVisibility(View.GONE);
        DurationPageIndicatorView indicator = storiesFragment.indicator;
        // For example, page 2 finishing while the indicator shows page 0 leaves the animation
        // paused; page 0 finishing resumes it.
        if (indicator != null && position == indicator.getPosition()) {
            DurationPageIndicatorView currentIndicator = storiesFragment.indicator;
            // The indicator field is read again before use and skipped when null.
            if (currentIndicator != null) {
                currentIndicator.resumeDurationAnimation();
            }
        }
        return Unit.INSTANCE;
    }
}
