package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.lifecycle.Observer;

/**
 * Observer that loads cards without forcing when the observed value is true.
 **/
public final class BonusLoadingObserver implements Observer{

    public final BonusMainViewModel viewModel;

    public BonusLoadingObserver(BonusMainViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // Unboxing throws NullPointerException on a null value. True loads cards without forcing;
        // false does nothing.
        boolean needLoadCards = (Boolean) value;
        int zero = BonusMainViewModel.ZERO;
        if (needLoadCards) {
            viewModel.loadCards(false);
        }
    }
}
