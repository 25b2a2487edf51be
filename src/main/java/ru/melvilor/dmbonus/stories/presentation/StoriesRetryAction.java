/*
 * Callback that, when invoked, fetches the stories view model from the fragment at that moment and
 * calls its onClose.
 */
package ru.melvilor.dmbonus.stories.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoriesRetryAction implements Function0<Unit> {
    public final StoriesFragment owner;

    public StoriesRetryAction(StoriesFragment storiesFragment) {
        this.owner = storiesFragment;
    }

    @Override
    public final Unit invoke() {
        this.owner.getStoriesViewModel().onClose();
        return Unit.INSTANCE;
    }
}
