/*
 * Three values behind one Function0, picked by classId. Zero returns the purchase-rate label
 * string from a UserRatingResources target, one initializes MainPageStoryItemView's secondary
 * value from a Context, and any other id does the same for a TabListView.
 */
package ru.melvilor.dmbonus.cabinet.mapper.userrating;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView;
import ru.melvilor.dmbonus.uikit.tablist.TabListView;
import ru.melvilor.dmbonus.zoo.R;

public final class RatingRateSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;
    public final Object target;

    public RatingRateSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ((UserRatingResources) this.target).resManager.getString(R.string.cabinet_user_rating_purchase_rate_label);
            case 1:
                return MainPageStoryItemView.initSecondaryLazyValue((Context) this.target);
            // Any id besides zero and one lands here, so an unexpected id casts the target to
            // TabListView.
            default:
                return TabListView.initSecondaryLazyValue((TabListView) this.target);
        }
    }
}
