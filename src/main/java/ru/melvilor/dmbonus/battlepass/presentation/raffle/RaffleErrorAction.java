/*
 * Callback for a failed image load: it ignores the exception and runs the raffle's finish handler
 * with a null image.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding;

public final class RaffleErrorAction implements Function1<Exception, Unit> {

    public RaffleErrorAction(BattlePassMainBinding binding, RaffleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public final BattlePassMainBinding binding;
    public final RaffleFragment fragment;

    @Override
    public final Unit invoke(Exception exception) {
        // Passing null here, where RaffleUpdateAction passes fragment.getImage(), is what
        // separates the failure call from the success call.
        RaffleFragment.onImageLoadFinished(binding, fragment, null);
        return Unit.INSTANCE;
    }
}
