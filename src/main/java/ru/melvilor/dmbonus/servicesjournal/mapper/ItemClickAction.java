/*
 * Zero-argument callback that binds one form field item to a click handler, so a view can fire it
 * later without knowing the item.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormFieldClickHandler;

public final class ItemClickAction implements Function0<Unit> {

    public ItemClickAction(FormFieldClickHandler handler,
                    ServicesFormMapper.ServicesFormFieldItemValue item) {
        this.handler = handler;
        this.item = item;
    }

    public final FormFieldClickHandler handler;
    public final ServicesFormMapper.ServicesFormFieldItemValue item;

    @Override
    public final Unit invoke() {
        handler.invoke(item);
        return Unit.INSTANCE;
    }
}
