package ru.melvilor.dmbonus.filters2.presentation.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem;

/**
 * Binds one category to a click callback, so it can be passed where a no-argument action is
 * expected.
 */
public final class CategoryClickAction implements Function0<Unit> {
    public final Function1<? super FilterCategoryBlockItem.UiCategory, Unit> onClick;
    public final FilterCategoryBlockItem.UiCategory category;

    public CategoryClickAction(Function1<? super FilterCategoryBlockItem.UiCategory, Unit> onClick, FilterCategoryBlockItem.UiCategory category) {
        this.onClick = onClick;
        this.category = category;
    }

    @Override
    public final Unit invoke() {
        // Always passes the category captured at construction, never a later one.
        onClick.invoke(category);
        return Unit.INSTANCE;
    }
}
