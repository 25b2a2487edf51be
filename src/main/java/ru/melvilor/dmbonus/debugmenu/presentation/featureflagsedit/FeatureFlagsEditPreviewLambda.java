package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit;

import androidx.compose.runtime.y2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Behaves the same as FeatureFlagsEditContentLambda.
 */
public final class FeatureFlagsEditPreviewLambda implements Function2 {
    public final FeatureFlagEditViewModel editor;

    /**
     * The trailing int argument is ignored.
     */
    public FeatureFlagsEditPreviewLambda(FeatureFlagEditViewModel featureFlagEditViewModel, int i) {
        this.editor = featureFlagEditViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.k composer = (androidx.compose.runtime.k) composerObject;
        ((Integer) changedObject).intValue();
        // The caller's changed value is discarded; y2.a(1) is always passed to
        // FeatureFlagEditScreen instead.
        int changed = y2.a(1);
        FeatureFlagEditKt.FeatureFlagEditScreen(this.editor, composer, changed);
        return Unit.INSTANCE;
    }
}
