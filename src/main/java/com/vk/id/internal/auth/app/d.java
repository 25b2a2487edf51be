/*
 * Packs three unrelated one-argument callbacks into one Function1 class. The index given to the
 * constructor fixes which body every later invoke call runs, and the stored object is cast to that
 * body's receiver type.
 */
package com.vk.id.internal.auth.app;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Video;
import ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerDelegate;
import ru.melvilor.dmbonus.ui.specialeventsblock.SpecialEventsBlockItemView;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class d implements Function1 {
    public final int a;
    public final Object b;

    /**
     * Takes the receiver first and the index second, which is the reverse of the field order.
     */
    public d(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every index other than 0 and 1 takes the default branch, which casts the receiver to
        // SpecialEventsBlockItemView.
        switch (this.a) {
            case 0:
                return SilentAuthServicesProvider.d((SilentAuthServicesProvider) this.b, (VkAuthProviderInfo) obj);
            case 1:
                VideoPlayerDelegate delegate = (VideoPlayerDelegate) this.b;
                Video video = (Video) obj;
                return delegate.player;
            default:
                return SpecialEventsBlockItemView.viewAction((SpecialEventsBlockItemView) this.b, (View) obj);
        }
    }
}
