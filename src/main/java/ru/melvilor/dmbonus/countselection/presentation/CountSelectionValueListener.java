/*
 * Reacts to count picker changes by refreshing the economy hint and the price label in the view
 * model. The picker value is used as the position of an entry in the current options list.
 */
package ru.melvilor.dmbonus.countselection.presentation;

import android.widget.NumberPicker;

import kotlin.collections.CollectionsKt;

import ru.melvilor.dmbonus.countselection.presentation.model.CountSelectionModel;

public final class CountSelectionValueListener implements NumberPicker.OnValueChangeListener {
    public final CountSelectionFragment fragment;

    public CountSelectionValueListener(CountSelectionFragment countSelectionFragment) {
        this.fragment = countSelectionFragment;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        CountSelectionViewModel countSelectionViewModel = this.fragment.getViewModel();
        CountSelectionModel countSelectionModel = (CountSelectionModel) countSelectionViewModel.getOptionsState().getValue();
        // The options state may not have a value yet, and the change is then ignored.
        if (countSelectionModel != null) {
            // getOrNull returns null when the index falls outside the list. For example, newVal 2
            // selects the third option, while newVal 5 with three options changes nothing.
            CountSelectionModel.CountSelectionOption countSelectionOption = (CountSelectionModel.CountSelectionOption) CollectionsKt.getOrNull(countSelectionModel.getOptions(), newVal);
            if (countSelectionOption != null) {
                int count = countSelectionOption.getCount();
                // Both updates receive the option's count rather than the picker index.
                countSelectionViewModel.updateEconomyHint(count);
                countSelectionViewModel.updatePriceLabel(count);
            }
        }
    }
}
