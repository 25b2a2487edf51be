/*
 * Zero-argument callback tying one text-click item to its handler, so a clickable piece of form
 * text can run it later without carrying the item itself.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormTextClickItemData;
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormItemClickHandler;

public final class TextClickAction implements Function0<Unit> {
    public TextClickAction(FormItemClickHandler handler,
                    ServicesFormTextClickItemData item) {
        this.handler = handler;
        this.item = item;
    }
    public final FormItemClickHandler handler;
    public final ServicesFormTextClickItemData item;

    @Override
    public final Unit invoke() {
        handler.invoke(item);
        return Unit.INSTANCE;
    }
}
