/*
 * Click callback that wraps the captured category in a FilterSelection.CategorySelection and hands
 * it to the view model's filter selection handler. It always returns Unit so it fits Kotlin's
 * no-argument function type.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;

public final class CategoryFilterClickAction implements Function0<Unit> {
    public final Category $this_run;
    public final FiltersViewModel $owner;

    public CategoryFilterClickAction(Category category, FiltersViewModel filtersViewModel) {
        this.$this_run = category;
        this.$owner = filtersViewModel;
    }

    @Override
    public final Unit invoke() {
        Category category = this.$this_run;
        // A null category turns the click into a no-op, so the handler never receives a selection
        // without a category.
        if (category != null) {
            this.$owner.filterSelectionHandler.handle(new FilterSelection.CategorySelection(category));
        }
        return Unit.INSTANCE;
    }
}
