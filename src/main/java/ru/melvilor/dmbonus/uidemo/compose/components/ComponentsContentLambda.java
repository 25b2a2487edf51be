/*
 * Adapts a fixed set of values to a Compose content callback. The constructor captures ten
 * MutableState holders, a List and one more MutableState. Each invoke forwards all twelve, with
 * the supplied Composer, to RadioPreviewScreen.RadioPreviewEffect. The same captured objects are
 * reused on every call, so a change written through them is still there on the next call.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ComponentsContentLambda implements Function2 {
    public final List items;
    public final MutableState eleventhState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final MutableState tenthState;

    /**
     * The constructor takes items and eleventhState after the ten numbered states, and invoke
     * passes them to RadioPreviewEffect in that same position, not in field declaration order.
     */
    public ComponentsContentLambda(MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState, MutableState ninthState, MutableState tenthState, List items, MutableState eleventhState, int changed) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.items = items;
        this.eleventhState = eleventhState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on come from a fixed constant run through updateChangedFlags on every
        // call, regardless of the caller's second argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(920350135);
        RadioPreviewScreen.RadioPreviewEffect(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.items, this.eleventhState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
