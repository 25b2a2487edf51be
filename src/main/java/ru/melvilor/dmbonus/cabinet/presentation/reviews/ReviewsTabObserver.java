/*
 * Keeps the review tabs in step with the pending count. Each observed Integer is stored on the
 * owner, then the tab state is rebuilt and written to the owner's tabsState flow.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import androidx.lifecycle.Observer;


import ru.melvilor.dmbonus.uikit.tablist.TabList;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReviewsTabObserver implements Observer {
    public final ReviewsTabsViewModel owner;

    public ReviewsTabObserver(ReviewsTabsViewModel reviewsTabsViewModel) {
        this.owner = reviewsTabsViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must be a non-null Integer, because unboxing a null throws here.
        int pendingCount = (Integer) o;
        this.owner.setPendingCount(pendingCount);
        MutableStateFlow tabsState = this.owner.getTabsState();
        // Rebuilt only after setPendingCount, so the tabs show the count that just arrived.
        TabList.State state = this.owner.buildTabsState();
        tabsState.setValue(state);
    }
}
