/*
 * Toggles one FAQ item in or out of a list owned by the caller, then runs the change callback; the
 * list is mutated in place.
 */
package ru.melvilor.dmbonus.bonus.presentation.about.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.card.CardFaqModel;
import ru.melvilor.dmbonus.bonus.presentation.about.UpdateContentStateRef;

public final class ToggleItemAction implements Function0 {
    public final List items;
    public final CardFaqModel item;
    public final UpdateContentStateRef onChanged;

    public ToggleItemAction(ArrayList arrayList, CardFaqModel cardFaqModel, UpdateContentStateRef updateContentStateRef) {
        this.items = arrayList;
        this.item = cardFaqModel;
        this.onChanged = updateContentStateRef;
    }

    @Override
    public final Object invoke() {
        List<CardFaqModel> list = this.items;
        CardFaqModel cardFaqModel = this.item;
        // contains and remove use equals: with [a], invoking twice gives [] and then [a], and if a
        // duplicate exists only its first occurrence is removed.
        if (list.contains(cardFaqModel)) {
            list.remove(cardFaqModel);
        } else {
            list.add(cardFaqModel);
        }
        this.onChanged.invoke();
        return Unit.INSTANCE;
    }
}
