/*
 * Chooses a lazily computed value by kind. Kind 0 forces a card reload on a CabinetBonusViewModel.
 * Kind 1 builds a NotificationDaoImpl over a DmDatabase_Impl. Any other kind resolves the
 * transparent color through a ReviewVideoMedia's container context.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.DmDatabase_Impl;
import ru.melvilor.dmbonus.notifications.api.data.db.dao.NotificationDaoImpl;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia;

/*
 * Lazy values chosen by kind: card reload, DAO creation
 * and the transparent color.
 */
public final class BonusLazyProvider3 implements Function0 {
    public final int kind;
    public final Object receiver;

    public BonusLazyProvider3(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // The receiver is cast according to kind, so it must match the kind or the cast throws.
        switch (kind) {
            case 0:
                ((CabinetBonusViewModel) receiver).loadCards(true);
                // The reload is a side effect, so Unit is returned.
                return Unit.INSTANCE;

            case 1:
                return new NotificationDaoImpl((DmDatabase_Impl) receiver);

            default:
                // Needs the media's container to be non-null, because its context is used for the
                // lookup.
                return ContextCompat.getColor(
                        ((ReviewVideoMedia) receiver).container.getContext(),
                        ru.melvilor.dmbonus.zoo.R.color.colorTransparent);
        }
    }
}
