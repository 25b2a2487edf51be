/*
 * A single Function0 class serves two unrelated targets, chosen by kind. Kind 0 treats target as a
 * FavoritesDelegate, launches its LaunchedBlock in the delegate's scope and returns Unit. Any
 * other kind treats target as a VideoPlayerItemView and returns its web view.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class VideoFavoritesAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, otherwise invoke fails at the cast. For example, kind 0
     * with a VideoPlayerItemView throws ClassCastException.
     */
    public VideoFavoritesAction(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FavoritesDelegate favoritesDelegate = (FavoritesDelegate) this.target;
                BuildersKt.launch(favoritesDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesDelegate.LaunchedBlock(favoritesDelegate, null));
                return Unit.INSTANCE;
            default:
                return VideoPlayerItemView.getWebView((VideoPlayerItemView) this.target);
        }
    }
}
