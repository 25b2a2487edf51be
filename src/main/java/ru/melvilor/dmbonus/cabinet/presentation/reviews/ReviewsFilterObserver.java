/*
 * Keeps the review tabs in step with the published count. Each observed Integer is stored on the
 * owner, then the tab state is rebuilt and written to the owner's tabsState flow.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import androidx.lifecycle.Observer;


import ru.melvilor.dmbonus.uikit.tablist.TabList;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReviewsFilterObserver implements Observer {
    public final ReviewsTabsViewModel owner;

    public ReviewsFilterObserver(ReviewsTabsViewModel reviewsTabsViewModel) {
        this.owner = reviewsTabsViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        // Unboxing means the observed source must emit non-null Integers, because a null value
        // throws here.
        int publishedCount = (Integer) o;
        this.owner.setPublishedCount(publishedCount);
        MutableStateFlow tabsState = this.owner.getTabsState();
        // Built after the count is stored, so the new tab state already includes it.
        TabList.State state = this.owner.buildTabsState();
        tabsState.setValue(state);
    }
}
