/*
 * A zero-argument function whose body is picked by an integer code fixed at construction. Code 0
 * reads the current shelf state value from a PetEditorDependencies receiver. Any other code passes
 * a Compose MutableState receiver to DmDropdownKt.toggleOnlyTitleIconSelected and returns that
 * call's result.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.delegate;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.dropdownitem.DmDropdownKt;
import androidx.compose.runtime.MutableState;

public final class EditorDelegateFunction implements Function0 {
    /**
     * Any value other than 0 falls to the default branch, so the receiver must match the type that
     * branch casts to, or invoke throws ClassCastException.
     */
    public final int classId;
    public final Object receiver;

    public EditorDelegateFunction(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId selects which of the merged lambda bodies runs
        switch (this.classId) {
            case 0:
                // The value is read when invoke runs, not at construction, so each call sees the
                // latest shelf state.
                return ((PetEditorDependencies) this.receiver).shelfDelegate.state.value;
            default:
                return DmDropdownKt.toggleOnlyTitleIconSelected((MutableState) this.receiver);
        }
    }
}
