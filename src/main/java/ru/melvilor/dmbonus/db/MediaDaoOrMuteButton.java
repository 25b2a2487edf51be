/*
 * Function0 whose single invoke serves two callers, chosen by variant. Variant 0 creates a
 * CompleteOrdersDao over the database. Any other variant looks up the mute button ImageView inside
 * the review video media's player view.
 */
package ru.melvilor.dmbonus.db;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.dao.CompleteOrdersDao;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia;
import ru.melvilor.dmbonus.zoo.R;

public final class MediaDaoOrMuteButton implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Expected to be a DmDatabase_Impl when variant is 0 and a ReviewVideoMedia otherwise, or the
     * cast in invoke throws.
     */
    public final Object target;

    public MediaDaoOrMuteButton(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                DmDatabase_Impl database = (DmDatabase_Impl) target;
                return new CompleteOrdersDao(database);
            default:
                // The lookup is repeated on each invoke, and findViewById yields null if the
                // player view has no mute_button child.
                return (ImageView) ((ReviewVideoMedia) target).binding.playerView.findViewById(R.id.mute_button);
        }
    }
}
