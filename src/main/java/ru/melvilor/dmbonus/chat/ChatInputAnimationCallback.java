/*
 * Receives a Boolean. When it is true, it animates the sync message layout's height down over 500
 * ms, with each frame handled by a height listener and the end of the run by a hide listener, both
 * bound to the same fragment. A false value does nothing, and Unit is returned in both cases.
 */
package ru.melvilor.dmbonus.chat;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.IntExtKt;

public final class ChatInputAnimationCallback implements Function1 {
    public final ChatFragment fragment;

    public ChatInputAnimationCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object loadingFinished) {
        if (((Boolean) loadingFinished).booleanValue()) {
            ChatFragment chatFragment = this.fragment;
            View syncMessageLayout = chatFragment.syncMessageLayout;
            // Collapse the layout from its current height down to zero
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(IntExtKt.orZeroInt(syncMessageLayout != null ? Integer.valueOf(syncMessageLayout.getMeasuredHeight()) : null), 0);
            // Both listeners are added before start, so no frame and not the end event are missed.
            valueAnimatorOfInt.addUpdateListener(new ChatInputHeightAnimator(chatFragment));
            valueAnimatorOfInt.addListener(new FragmentHideAnimatorListener(chatFragment));
            valueAnimatorOfInt.setDuration(500L);
            valueAnimatorOfInt.start();
        }
        return Unit.INSTANCE;
    }
}
