package ru.melvilor.dmbonus.cabinet.mapper.userrating;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.data.goodslist.GoodsListRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView;
import ru.melvilor.dmbonus.uikit.tablist.TabListView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Four unrelated values share this Function0, chosen by classId, and each case reads the single
 * target under a different cast. Zero fetches the total-purchase label string through
 * UserRatingResources. One reports whether ActivatePersonalListingFeature is enabled for a
 * GoodsListRepository. Two initializes MainPageStoryItemView's primary value from a Context, and
 * any other id does the same for a TabListView.
 */
public final class RatingLabelSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;
    public final Object target;

    public RatingLabelSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ((UserRatingResources) this.target).resManager.getString(R.string.cabinet_user_rating_total_purchase_label);
            case 1:
                return ((GoodsListRepository) this.target).featureFlags.isEnabled(FeatureFlag.ActivatePersonalListingFeature.INSTANCE);
            case 2:
                return MainPageStoryItemView.initPrimaryLazyValue((Context) this.target);
            default:
                return TabListView.initPrimaryLazyValue((TabListView) this.target);
        }
    }
}
