/*
 * Mode 0 reports whether the TriggerCommunicationFeature flag is enabled on the object returned by
 * a ProductPageViewModel's getFeature(), and any other mode builds the CategoryTopView arrow
 * drawable from a Context.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView;

public final class TriggerCommunicationSwitch implements Function0 {
    public final int $switching_field;
    public final Object this_unsafeInvoke;

    /**
     * mode picks the branch and obj must match it: a ProductPageViewModel for 0 and a Context for
     * any other value, or the cast in invoke throws.
     */
    public TriggerCommunicationSwitch(Object obj, int mode) {
        this.$switching_field = mode;
        this.this_unsafeInvoke = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return ((ProductPageViewModel) this.this_unsafeInvoke).getFeature().isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
            default:
                return CategoryTopView.createArrowDrawable((Context) this.this_unsafeInvoke);
        }
    }
}
