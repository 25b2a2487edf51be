/*
 * One-shot layout listener that starts the dots loader on a layout pass, then unregisters itself.
 */
package spay.payment;

import android.view.ViewTreeObserver;

import spay.sdk.view.SpayDotsLoaderView;

public final class LoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpayDotsLoaderView loaderView;
    public final SpayDotsLoaderView observedView;

    public LoaderLayoutListener(SpayDotsLoaderView loaderView, SpayDotsLoaderView observedView) {
        this.loaderView = loaderView;
        this.observedView = observedView;
    }

    @Override
    public final void onGlobalLayout() {
        int dotsCount = SpayDotsLoaderView.DOTS_COUNT;
        // Loading starts before the listener is removed, so it runs on the pass that triggered
        // this callback.
        this.loaderView.startLoading();
        // Removing itself from the observed view's tree observer keeps later layout passes from
        // calling startLoading again.
        this.observedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
