package ru.melvilor.dmbonus.servicesjournal.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormFieldClickHandler;

/**
 * Binds one field value to its click handler so a view can call it with no arguments. The result
 * is always Unit.
 */
public final class ItemClickAction implements Function0 {

    public ItemClickAction(FormFieldClickHandler handler,
                    ServicesFormMapper.FieldItemValue item) {
        this.handler = handler;
        this.item = item;
    }

    public final FormFieldClickHandler handler;
    public final ServicesFormMapper.FieldItemValue item;

    @Override
    public final Object invoke() {
        handler.invoke(item);
        return Unit.INSTANCE;
    }
}
