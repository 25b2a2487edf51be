/*
 * Returns the result of MainPageStoryItemView.createPath, calling it afresh on every invoke.
 */
package ru.melvilor.dmbonus.mainpage.ui.stories;

import kotlin.jvm.functions.Function0;

public final class StoryItemProvider implements Function0 {

    @Override
    public final Object invoke() {
        return MainPageStoryItemView.createPath();
    }
}
