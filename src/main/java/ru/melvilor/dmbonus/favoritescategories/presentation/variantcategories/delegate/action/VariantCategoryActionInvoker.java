package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel;

public final class VariantCategoryActionInvoker implements Function1<FavoriteCategoryListModel, Unit> {
    public final CategoriesActionDelegate $receiver;

    public VariantCategoryActionInvoker(CategoriesActionDelegate categoriesActionDelegate) {
        this.$receiver = categoriesActionDelegate;
    }

    /**
     * The list model argument is not used. Each call forwards the delegate's actionArgument, read
     * at call time, to its actionHandler.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(FavoriteCategoryListModel favoriteCategoryListModel) {
        this.$receiver.actionHandler.handle(this.$receiver.actionArgument);
        return Unit.INSTANCE;
    }
}
