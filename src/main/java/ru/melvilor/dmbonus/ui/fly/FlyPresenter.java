/*
 * Drives a short burst of floating icons on a FlyContract.View and then takes the view down. The
 * constructor renders the drawable once into a bitmap at its intrinsic size. emitBatch ticks on
 * the main thread and passes that same bitmap to the view on each tick; when the ticks complete,
 * removeIt schedules the view's removal. Every subscription is held in one CompositeDisposable, so
 * release cancels pending ticks and the pending removal together.
 */
package ru.melvilor.dmbonus.ui.fly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FlyPresenter implements FlyContract.Presenter {

    private final FlyContract.View mView;

    private static final long SERVER_WAIT_TIME = 3000L;

    private final Bitmap mIcon;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public FlyPresenter(FlyContract.View view, @DrawableRes int iconResId) {
        mView = view;

        Context context = view.provideContext();
        final Drawable drawable = AppCompatResources.getDrawable(context, iconResId);
        // The bitmap is built once here and shared by every emitted icon.
        mIcon = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        // Unlike dispose, clear leaves the container usable, so emitBatch can be called again
        // after release.
        mDisposables.clear();
    }

    public void emitBatch(int count) {
        // Emits count ticks, the first at once and then one every 10 ms; with a count of 10 the
        // last tick comes at about 90 ms, and removal follows roughly 4 s after that.
        mDisposables.add(Observable.intervalRange(0, count, 0, 10, TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        emitHeart();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        removeIt();
                    }
                })
                .subscribe());
    }

    @Override
    public void emitHeart() {
        if (mView != null) {
            mView.emitBitmap(mIcon);
        }
    }

    // Removes the view from its parent after a delay, on the main thread.
    public void removeIt() {
        Single<Long> delayed = Single.timer(4000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()
                );
        Consumer<Long> onDelayEnd = new Consumer<Long>() {
            @Override
            public void accept(Long number) throws Exception {
                mView.removeFromParent();
            }
        };
        mDisposables.add(delayed.doOnSuccess(onDelayEnd).subscribe());
    }

}
