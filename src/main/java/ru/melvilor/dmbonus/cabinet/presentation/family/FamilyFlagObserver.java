/*
 * Bridges an observed Boolean value to FamilyViewModel.reload through the view model passed in at
 * construction.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import androidx.lifecycle.Observer;

/**
 * Наблюдатель флага
 * Перезагружает данные, когда флаг принимает значение true
 */
public final class FamilyFlagObserver implements Observer<Boolean> {

    public final FamilyViewModel viewModel;

    public FamilyFlagObserver(FamilyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean authorized) {
        // A null value throws NullPointerException here when it is unboxed.
        if (authorized) {
            viewModel.reload();
        }
    }
}
