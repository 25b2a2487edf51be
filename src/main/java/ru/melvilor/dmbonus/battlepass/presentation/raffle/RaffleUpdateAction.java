/*
 * Callback for a finished image load: it calls RaffleFragment.onImageLoadFinished with the
 * fragment's current image.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding;

public final class RaffleUpdateAction implements Function0<Unit> {

    public RaffleUpdateAction(BattlePassMainBinding binding, RaffleFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public final RaffleFragment fragment;
    public final BattlePassMainBinding binding;

    @Override
    public final Unit invoke() {
        // fragment.getImage() is read when invoked, not when this action is built, so it picks up
        // the loaded result.
        RaffleFragment.onImageLoadFinished(binding, fragment, fragment.getImage());
        return Unit.INSTANCE;
    }
}
