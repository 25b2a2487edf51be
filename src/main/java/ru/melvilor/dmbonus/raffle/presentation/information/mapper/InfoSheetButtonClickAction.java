/*
 * Turns a press of an info-sheet button into exactly one of three callbacks, chosen by the
 * button's flags in a fixed priority: isEnabled, then isDismissing, then isExternal. The button,
 * the three handlers and the sheet argument are all captured at construction, and each invoke
 * calls one handler and returns Unit.
 */
package ru.melvilor.dmbonus.raffle.presentation.information.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument;

public final class InfoSheetButtonClickAction implements Function0<Unit> {
    public final InfoSheetArgument.ButtonArgument button;
    public final InfoSheetArgument dialog;
    public final Function2<String, Boolean, Unit> onAction;
    public final Function0<Unit> onDismiss;
    public final Function1<String, Unit> onLink;

    public InfoSheetButtonClickAction(InfoSheetArgument.ButtonArgument buttonArgument, Function0<Unit> bottomSheetAction, Function1<String, Unit> stringClickAdapter, Function2<String, Boolean, Unit> linkActionHandler, InfoSheetArgument infoSheetArgument) {
        this.button = buttonArgument;
        this.onDismiss = bottomSheetAction;
        this.onLink = stringClickAdapter;
        this.onAction = linkActionHandler;
        this.dialog = infoSheetArgument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // An enabled button takes part in the raffle, and its link is not passed on.
        if (this.button.isEnabled()) {
            // A true isEnabled wins over every other flag, so that button's isDismissing and
            // isExternal are never read.
            this.onDismiss.invoke();
        } else if (this.button.isDismissing()) {
            // A button with both isDismissing and isExternal true takes this branch, so onAction
            // is not called for it.
            this.onLink.invoke(this.button.getLink());
        } else if (this.button.isExternal()) {
            // The handler takes whether the link leaves the app.
            this.onAction.invoke(this.button.getLink(), true);
        } else {
            // Reached when the button is neither enabled, dismissing nor external. The link goes
            // to onLink, as it does for a dismissing button.
            this.onLink.invoke(this.button.getLink());
        }
        return Unit.INSTANCE;
    }
}
