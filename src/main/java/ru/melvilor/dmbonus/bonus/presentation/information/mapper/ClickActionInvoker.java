/*
 * Function0 that serves two click callbacks with one class, choosing its behaviour from kind on
 * every invoke. target and argument are stored untyped and cast only at that point.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel;
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.LoyaltyOperationHandler;
import ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListStringAction;
import ru.melvilor.dmbonus.model.blocks.specialevents.CyberCategory;

// Shared click action: kind 0 hands an operation to its handler, any other kind passes a category url on.
public final class ClickActionInvoker implements Function0 {
    public final Object argument;

    public final Object target;

    public final int kind;

    /**
     * Callers must pair kind with matching types. Kind 0 needs a LoyaltyOperationHandler target
     * and a LoyaltyOperationModel argument. Other kinds need a CyberCategory target and a
     * CyberdaysListStringAction argument. Any mismatch makes invoke throw ClassCastException.
     */
    public ClickActionInvoker(
		int kind,
		Object target,
		Object argument
	) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((LoyaltyOperationHandler) this.target)
                    .invoke((LoyaltyOperationModel) this.argument);
                return Unit.INSTANCE;
            }
            default: {
                CyberCategory item = (CyberCategory) this.target;
                CyberdaysListStringAction action = (CyberdaysListStringAction) this.argument;
                String url = item.getUrl();
                // A category without a url is ignored, and the click still returns Unit.
                if (url != null) {
                    action.invoke(url);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
