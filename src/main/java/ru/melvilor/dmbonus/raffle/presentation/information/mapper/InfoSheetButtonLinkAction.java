package ru.melvilor.dmbonus.raffle.presentation.information.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.main.delegates.LinkActionHandler;
import ru.melvilor.dmbonus.mainpage.main.delegates.StringClickAdapter;
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument;

/**
 * Link-only counterpart of InfoSheetButtonClickAction. It never calls a dismiss action itself.
 */
public final class InfoSheetButtonLinkAction implements Function0<Unit> {
    public final InfoSheetArgument.ButtonArgument button;
    public final InfoSheetArgument dialog;
    public final LinkActionHandler onAction;
    public final StringClickAdapter onLink;

    public InfoSheetButtonLinkAction(InfoSheetArgument.ButtonArgument buttonArgument, StringClickAdapter stringClickAdapter, LinkActionHandler linkActionHandler, InfoSheetArgument infoSheetArgument) {
        this.button = buttonArgument;
        this.onLink = stringClickAdapter;
        this.onAction = linkActionHandler;
        this.dialog = infoSheetArgument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // isDismissing is checked before isExternal. Such links go to onLink without the dialog's
        // isClosable.
        if (this.button.isDismissing) {
            this.onLink.invoke(this.button.link);
            return Unit.INSTANCE;
        }
        if (this.button.isExternal) {
            LinkActionHandler linkActionHandler = this.onAction;
            String link = this.button.link;
            // isClosable is boxed and is forwarded as is, null included.
            Boolean isClosable = this.dialog.isClosable;
            linkActionHandler.invoke(link, isClosable);
            return Unit.INSTANCE;
        }
        LinkActionHandler linkActionHandler2 = this.onAction;
        String link2 = this.button.link;
        Boolean isClosable2 = this.dialog.isClosable;
        linkActionHandler2.invoke(link2, isClosable2);
        return Unit.INSTANCE;
    }
}
