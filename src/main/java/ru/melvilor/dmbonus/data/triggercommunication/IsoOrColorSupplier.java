/*
 * A two-way supplier chosen by switchIndex. Index 0 returns the current region's iso from the
 * trigger communication repository's region provider. Any other index resolves the base_light4
 * colour int from the context of a ReviewsMediaFragment.
 */
package ru.melvilor.dmbonus.data.triggercommunication;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment;

public final class IsoOrColorSupplier implements Function0 {
    public final int switchIndex;
    public final Object target;

    public IsoOrColorSupplier(Object target, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (switchIndex) {
            case 0:
                return ((TriggerCommunicationRepositoryImpl) target).regionProvider.getCurrentRegion().getIso();
            default:
                // requireContext throws if the fragment is not attached to a context.
                return ContextCompat.getColor(((ReviewsMediaFragment) target)
                        .requireContext(), ru.melvilor.dmbonus.zoo.R.color.base_light4);
        }
    }
}
