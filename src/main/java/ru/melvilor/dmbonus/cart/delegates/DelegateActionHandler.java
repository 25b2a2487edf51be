/*
 * One Kotlin callback class serves two unrelated targets, chosen by the type code passed at
 * construction. For type 0 the target is a GiftCardBlockDelegate and the argument a cart change
 * type; a PROGRESS change re-renders the stored cart in a progress state. For any other type the
 * target is a MapperResultHandler and the argument a Boolean; a false value invokes the handler
 * with OptionThree.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel;
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository;
import ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.MapperResultHandler;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class DelegateActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; the target's runtime type must match that branch, or the cast
     * there fails.
     */
    public final int type;
    public final Object target;

    public DelegateActionHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                CartChangeRepository.ChangeType changeType = (CartChangeRepository.ChangeType) obj;
                GiftCardBlockDelegate giftCardBlockDelegate = (GiftCardBlockDelegate) this.target;
                // The change type must be non-null, since switching on a null enum throws
                // NullPointerException; every type other than PROGRESS falls through with no
                // effect.
                switch (changeType) {
                    case PROGRESS:
                        CartRootModel cartRootModel = giftCardBlockDelegate.cart;
                        // With no cart stored there is nothing to redraw, so the progress change
                        // is dropped.
                        if (cartRootModel != null) {
                            giftCardBlockDelegate.renderCart(cartRootModel, new RequestState.Progress(null, null, null, null, null, null, null, 0L, false, false, null, 0, null, null, null, null, null, false, 262143, null), false, CollectionsKt.emptyList());
                        }
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            default:
                MapperResultHandler mapperResultHandler = (MapperResultHandler) this.target;
                // A true value does nothing; only false triggers the handler.
                if (!((Boolean) obj).booleanValue()) {
                    mapperResultHandler.invoke(CategoryItemFactory.Option.OptionThree.instance);
                }
                return Unit.INSTANCE;
        }
    }
}
