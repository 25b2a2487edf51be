/*
 * Supplies, by a variant fixed at construction, either a feature-flag check or a new pair of promo
 * banner decorations, and the target object must match the variant's cast. Variant 0 checks
 * RequiredAddressThirdStage on the address selector's flags; any other variant reads colors
 * through the mapper's resource context.
 */
package ru.melvilor.dmbonus.domain.cart;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.pageconstructor.common.mapper.RecyclerContainerMapper;
import ru.melvilor.dmbonus.ui.promobanner.PromoBannersIndicatorDecoration;
import ru.melvilor.dmbonus.ui.promobanner.PromoBannersItemDecoration;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import ru.melvilor.dmbonus.zoo.R;

public final class CartDecorationsSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public CartDecorationsSupplier(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                return ((CartDeliveryAddressSelector) obj).featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
            // Every variant except 0 lands here, so a wrong target type throws ClassCastException
            // on this cast.
            default:
                RecyclerContainerMapper recyclerContainerMapper = (RecyclerContainerMapper) obj;
                ResourceProvider resourceProvider = recyclerContainerMapper.resManager;
                // New decoration objects are made on each invoke; the list holds the item
                // decoration first, then the indicator tinted with the primary and
                // surface_secondary colors.
                return CollectionsKt.listOf(new RecyclerView.ItemDecoration[]{new PromoBannersItemDecoration(), new PromoBannersIndicatorDecoration(ContextCompat.getColor(resourceProvider.context, R.color.primary), ContextCompat.getColor(resourceProvider.context, R.color.surface_secondary), 2f, null)});
        }
    }
}
