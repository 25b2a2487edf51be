package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder;

public final class ShelfPlacementsOrSnackbarProvider implements Function0 {
    public final int variant;

    /**
     * Only 0 selects the placement list. Every other value yields a snackbar transmitter, so
     * invoke returns Object.
     */
    public ShelfPlacementsOrSnackbarProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 lists the main page placements, any other creates a snackbar transmitter
        switch (this.variant) {
            case 0:
                // The list keeps the array order: four main page placements.
                return CollectionsKt.listOf(new PlacementId[]{MainPlacements.mayLike, MainPlacements.personalOrdered, MainPlacements.composite, MainPlacements.special});
            default:
                return SnackbarHolder.createTransmitter();
        }
    }
}
