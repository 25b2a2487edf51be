/*
 * Handles a new recommendation shelf: casts the argument to RecommendShelfState, stores it as the
 * owner view model's currentShelf, then tells the parent screen listener of success if one is
 * attached, and returns Unit.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ScreenController;
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState;

public final class ShelfRetailRocketListener implements Function1 {
    public final RetailRocketShelfViewModel owner;

    public ShelfRetailRocketListener(RetailRocketShelfViewModel retailRocketShelfViewModel) {
        this.owner = retailRocketShelfViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        RecommendShelfState recommendShelfState = (RecommendShelfState) o;
        RetailRocketShelfViewModel viewModel = this.owner;
        // Stored before the callback so a listener that reads currentShelf inside onSuccess
        // already sees the new shelf.
        viewModel.currentShelf = recommendShelfState;
        ScreenController.ScreenListener screenListener = viewModel.parentListener;
        if (screenListener != null) {
            screenListener.onSuccess();
        }
        return Unit.INSTANCE;
    }
}
