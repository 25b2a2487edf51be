/*
 * Kotlin zero-argument action that shows the general error text through the delegate's navigator
 * as a snackbar, passing true as the second argument.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorToastAction implements Function0<Unit> {
    public final FavoritesActionDelegate delegate;

    public ErrorToastAction(FavoritesActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Unit invoke() {
        FavoritesActionDelegate favoritesActionDelegate = delegate;
        // The text is looked up from resManager when the action runs, not when it is built.
        favoritesActionDelegate.nav.showSnackbarText(
                favoritesActionDelegate.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_toast_error), true);
        return Unit.INSTANCE;
    }
}
