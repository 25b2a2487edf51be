/*
 * Chooses between two zero-argument factories by caseIndex. Index 0 builds a new SaveObserver over
 * a PetEditorViewModel, and any other index returns the result of DmDropdownKt.n applied to a
 * MutableState. A new object is produced for index 0 on every invocation.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.dropdownitem.DmDropdownKt;
import androidx.compose.runtime.MutableState;

public final class ComposeDropdownFactory implements Function0 {
    public final int caseIndex;
    public final Object target;

    /**
     * The constructor takes the target first and the index second, which is the reverse of the
     * field order.
     */
    public ComposeDropdownFactory(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Object obj = this.target;
        // Index 0 requires a PetEditorViewModel target and every other index requires a MutableState, so a
        // mismatched pair throws ClassCastException.
        switch (i) {
            case 0: {
                PetEditorViewModel petEditorViewModel = (PetEditorViewModel) obj;
                int flags = PetEditorViewModel.DEFAULT_FLAGS;
                return new SaveObserver(petEditorViewModel);
            }
            default:
                return DmDropdownKt.n((MutableState) obj);
        }
    }
}
