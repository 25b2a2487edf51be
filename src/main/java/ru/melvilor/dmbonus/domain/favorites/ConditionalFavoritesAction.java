/*
 * An Rx Action that, on each run, invokes exactly one of two stored callbacks, chosen by the
 * boolean captured in the constructor.
 */
package ru.melvilor.dmbonus.domain.favorites;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function0;

public final class ConditionalFavoritesAction implements Action {
    public final boolean first;
    public final Function0 second;
    public final Function0 third;

    public ConditionalFavoritesAction(boolean isFavorite, Function0 onAdded, Function0 onRemoved) {
        this.first = isFavorite;
        this.second = onAdded;
        this.third = onRemoved;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // When isFavorite is false, the onAdded callback fires; when it is true, onRemoved fires.
        // Neither callback's return value is used.
        if (!this.first) {
            this.second.invoke();
        } else {
            this.third.invoke();
        }
    }
}
