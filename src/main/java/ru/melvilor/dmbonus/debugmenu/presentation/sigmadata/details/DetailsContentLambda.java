/*
 * Compose callback that redraws ClickableSection from the captured enabled flag, click handler,
 * inner content and modifier, so the section can recompose on its own. It returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailsContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * A (Composer, Integer) function passed through unchanged as ClickableSection's content.
     */
    public final Function2 content;
    public final Modifier modifier;

    public DetailsContentLambda(boolean enabled, Function0 onClick, Function2 content, Modifier modifier, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // A second argument that is not an Integer fails the cast before ClickableSection runs.
        SigmaDetailsKt.ClickableSection(this.enabled, this.onClick, this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
