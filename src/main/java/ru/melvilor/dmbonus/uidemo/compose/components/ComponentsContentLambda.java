package ru.melvilor.dmbonus.uidemo.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.c2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content callback that redraws the radio preview from the eleven states and the item list
 * captured at creation.
 */
public final class ComponentsContentLambda implements Function2 {
    public final List items;
    public final c2 eleventhState;
    public final c2 firstState;
    public final c2 secondState;
    public final c2 thirdState;
    public final c2 fourthState;
    public final c2 fifthState;
    public final c2 sixthState;
    public final c2 seventhState;
    public final c2 eighthState;
    public final c2 ninthState;
    public final c2 tenthState;

    /**
     * The changed argument is not stored; invoke forwards its own fixed flags instead.
     */
    public ComponentsContentLambda(c2 firstState, c2 secondState, c2 thirdState, c2 fourthState, c2 fifthState, c2 sixthState, c2 seventhState, c2 eighthState, c2 ninthState, c2 tenthState, List items, c2 eleventhState, int changed) {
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
        // The incoming changed value is only unboxed, so it must be an Integer; the flags
        // forwarded come from a fixed constant on every call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(920350135);
        // The argument order differs from the constructor: items and eleventhState follow
        // tenthState here and must stay in this position.
        RadioPreviewScreen.RadioPreviewEffect(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.items, this.eleventhState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
