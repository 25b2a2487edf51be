/*
 * Lets FeatureFlagEditKt.FeatureFlagEditScreen be used as a Compose content function of a composer
 * and an int, on the same terms as FeatureFlagsEditContentLambda. It holds the
 * FeatureFlagEditViewModel given at construction and passes it to the screen on every call,
 * returning Unit. A null or non-Integer changed argument throws on unboxing.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FeatureFlagsEditPreviewLambda implements Function2 {
    public final FeatureFlagEditViewModel editor;

    public FeatureFlagsEditPreviewLambda(FeatureFlagEditViewModel featureFlagEditViewModel, int i) {
        this.editor = featureFlagEditViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The caller's changed value is discarded; RecomposeScopeImplKt.updateChangedFlags(1) is always passed to
        // FeatureFlagEditScreen instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        FeatureFlagEditKt.FeatureFlagEditScreen(this.editor, composer, changed);
        return Unit.INSTANCE;
    }
}
