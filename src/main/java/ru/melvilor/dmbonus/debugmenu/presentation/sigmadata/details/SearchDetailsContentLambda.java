/*
 * Captures every argument of SearchDetailsContent so the call can be replayed later: the title,
 * the back, search and close callbacks, the search state, the content type, a composable content
 * slot and the caller's change flags. invoke takes the Composer and an Integer, derives fresh
 * flags and forwards all captured values in constructor order, returning Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType;
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class SearchDetailsContentLambda implements Function2 {
    public final String title;
    public final Function0 onBackClick;
    public final SearchState searchState;
    public final AbDetailsContentType contentType;
    public final Function0 onSearchClick;
    public final Function0 onCloseClick;
    public final ComposableLambda content;
    public final int changed;

    public SearchDetailsContentLambda(String str, Function0 function0, SearchState searchState, AbDetailsContentType abDetailsContentType, Function0 function02, Function0 function03, ComposableLambda tVar, int i) {
        this.title = str;
        this.onBackClick = function0;
        this.searchState = searchState;
        this.contentType = abDetailsContentType;
        this.onSearchClick = function02;
        this.onCloseClick = function03;
        this.content = tVar;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer and passed straight through; any other type throws
        // ClassCastException.
        Composer kVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the Composer from invoke reaches the call. The Integer argument is cast, so a
        // non-Integer throws, but its value is ignored. Bit 0 is set on the stored flags before
        // updateChangedFlags rewrites them.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SigmaDetailsKt.SearchDetailsContent(this.title, this.onBackClick, this.searchState, this.contentType, this.onSearchClick, this.onCloseClick, this.content, kVar, updatedChanged);
        return Unit.INSTANCE;
    }
}
