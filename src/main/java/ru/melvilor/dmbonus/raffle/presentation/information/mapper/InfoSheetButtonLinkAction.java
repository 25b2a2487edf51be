/*
 * Handles a link tap on an info-sheet button. A dismissing button sends its link to onLink. Any
 * other button sends it to onAction with a flag that is true for external buttons and false
 * otherwise. Unlike the click action, this one never reads isEnabled and has no dismiss callback.
 */
package ru.melvilor.dmbonus.raffle.presentation.information.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument;

public final class InfoSheetButtonLinkAction implements Function0<Unit> {
    public final InfoSheetArgument.ButtonArgument button;
    public final InfoSheetArgument dialog;
    public final Function2<String, Boolean, Unit> onAction;
    public final Function1<String, Unit> onLink;

    public InfoSheetButtonLinkAction(InfoSheetArgument.ButtonArgument buttonArgument, Function1<String, Unit> stringClickAdapter, Function2<String, Boolean, Unit> linkActionHandler, InfoSheetArgument infoSheetArgument) {
        this.button = buttonArgument;
        this.onLink = stringClickAdapter;
        this.onAction = linkActionHandler;
        this.dialog = infoSheetArgument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // isDismissing is checked before isExternal. Such links go to onLink as deep links.
        if (this.button.isDismissing()) {
            // A button that is both dismissing and external returns here, so onAction gets
            // nothing.
            this.onLink.invoke(this.button.getLink());
            return Unit.INSTANCE;
        }
        if (this.button.isExternal()) {
            // The handler takes whether the link leaves the app.
            this.onAction.invoke(this.button.getLink(), true);
            return Unit.INSTANCE;
        }
        // Neither dismissing nor external: onAction still receives the link, with false as the
        // second argument.
        this.onAction.invoke(this.button.getLink(), false);
        return Unit.INSTANCE;
    }
}
