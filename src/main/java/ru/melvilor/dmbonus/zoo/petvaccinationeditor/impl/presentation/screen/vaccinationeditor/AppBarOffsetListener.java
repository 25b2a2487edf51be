/*
 * Turns the vertical scroll offset of the vaccination editor's app bar into the opacity of that
 * bar's background. The listener keeps the fragment rather than the binding and fetches the
 * binding on each callback, so it always reads the views the fragment currently holds.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.databinding.PetVaccinationEditorBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final VaccinationEditorFragment fragment;

    public AppBarOffsetListener(VaccinationEditorFragment vaccinationEditorFragment) {
        this.fragment = vaccinationEditorFragment;
    }

    // Fades the app bar background in proportion to how far it has been scrolled.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        KProperty[] delegatedProperties = VaccinationEditorFragment.delegatedProperties;
        PetVaccinationEditorBinding binding = this.fragment.getBinding();
        // Example: an offset of -150 with a scroll range of 300 gives 0.5 * 255 = 127.5, truncated
        // to 127, and the result is capped at 255. If the range is 0, a nonzero offset divides to
        // Infinity, which casts to Integer.MAX_VALUE and is capped to 255, while a zero offset
        // gives NaN, which casts to 0.
        int min = Math.min((int) (((((float) Math.abs(verticalOffset)) / ((float) binding.appBar.getTotalScrollRange())) * 255.0f)), 255);
        binding.appBar.getBackground().setAlpha(min);
    }
}
