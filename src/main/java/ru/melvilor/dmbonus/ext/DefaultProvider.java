/*
 * A zero-argument supplier whose result depends on kind: 0 yields a new DefaultValue, and any
 * other kind yields PetProfileCardItemView.createVaccinationCategoriesAdapter().
 */
package ru.melvilor.dmbonus.ext;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView;

public final class DefaultProvider implements Function0 {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.kind == 0 ? new DefaultValue() : PetProfileCardItemView.createVaccinationCategoriesAdapter();
    }
}
