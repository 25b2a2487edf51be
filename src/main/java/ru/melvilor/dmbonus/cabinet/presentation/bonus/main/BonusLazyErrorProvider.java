/*
 * Chooses a lazily computed value by kind. Kind 0 forces a card reload on a CabinetBonusViewModel.
 * Kind 1 builds a CacheActiveOrdersDaoImpl over a DmDatabase_Impl. Any other kind builds a
 * RequestState.Error whose action starts the player of a ReviewVideoMedia. The target must match
 * its kind or the cast fails.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.CacheActiveOrdersDaoImpl;
import ru.melvilor.dmbonus.db.DmDatabase_Impl;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.VideoHostFunctionReference;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

/*
 * Lazy values chosen by kind: card reload, DAO creation
 * and an error state whose action starts the video player.
 */
public final class BonusLazyErrorProvider implements Function0 {
    public final int kind;
    public final Object target;

    public BonusLazyErrorProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The call passes true, and the result is Unit because only the side effect matters.
            case 0:
                ((CabinetBonusViewModel) target).loadCards(true);
                return Unit.INSTANCE;

            case 1:
                // A new DAO is built on each invocation, so any caching is up to the caller.
                return new CacheActiveOrdersDaoImpl((DmDatabase_Impl) target);

            default:
                ReviewVideoMedia media = (ReviewVideoMedia) target;
                // Only the boolean and the startPlayer function reference are set explicitly, and
                // the remaining arguments are passed as given. The reference is bound to media, so
                // running the action calls media.startPlayer().
                return new RequestState.Error(null, null, null, null, null, null, null, null, null, null, false,
                        new VideoHostFunctionReference(
                                0, media,
                                ReviewVideoMedia.class, "startPlayer",
                                "startPlayer()V", 0),
                        2047, null);
        }
    }
}
