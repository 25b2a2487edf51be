package ru.melvilor.dmbonus.raffle.presentation.information.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.main.delegates.LinkActionHandler;
import ru.melvilor.dmbonus.mainpage.main.delegates.StringClickAdapter;
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument;
import ru.melvilor.dmbonus.raffle.presentation.information.BottomSheetAction;

/**
 * Click handler for an info sheet button. The first true flag wins, checked in the order
 * isEnabled, isDismissing, isExternal.
 */
public final class InfoSheetButtonClickAction implements Function0<Unit> {
    public final InfoSheetArgument.ButtonArgument button;
    public final InfoSheetArgument dialog;
    public final LinkActionHandler onAction;
    public final BottomSheetAction onDismiss;
    public final StringClickAdapter onLink;

    public InfoSheetButtonClickAction(InfoSheetArgument.ButtonArgument buttonArgument, BottomSheetAction bottomSheetAction, StringClickAdapter stringClickAdapter, LinkActionHandler linkActionHandler, InfoSheetArgument infoSheetArgument) {
        this.button = buttonArgument;
        this.onDismiss = bottomSheetAction;
        this.onLink = stringClickAdapter;
        this.onAction = linkActionHandler;
        this.dialog = infoSheetArgument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // An enabled button only dismisses the sheet, and its link is not passed on.
        if (this.button.isEnabled) {
            this.onDismiss.invoke();
        } else if (this.button.isDismissing) {
            this.onLink.invoke(this.button.link);
        } else if (this.button.isExternal) {
            // isClosable is a boxed Boolean and is forwarded unchanged, so a null value reaches
            // the handler as null.
            Boolean isClosable = this.dialog.isClosable;
            this.onAction.invoke(this.button.link, isClosable);
        } else {
            this.onLink.invoke(this.button.link);
        }
        return Unit.INSTANCE;
    }
}
