/*
 * Full-size overlay that floats bitmaps up from its bottom centre with grow, drift and shrink
 * animations. Image views are pooled as Pair objects, which are created ten at a time, each with a
 * fixed random path, and parked 2000 px below by translation while idle. emitBitmap hands the
 * bitmap to the first pair with no running animation, and grows the pool only while it holds fewer
 * than 30 pairs. When all 30 are busy, the bitmap is dropped. Detaching from the window stops
 * every animation and releases the presenter.
 */
package ru.melvilor.dmbonus.ui.fly;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlyView extends FrameLayout implements FlyContract.View {

    public static final String TAG = "FLY_VIEW";

    private static final int GENERATE_BATCH_SIZE    = 10;
    private static final float IMAGE_SIZE_DP        = 64f;
    private static final int MAX_HEARTS_FLYING      = 30;

    private FlyContract.Presenter mPresenter;
    /**
     * Pool of image/animation pairs; it only grows, in steps of GENERATE_BATCH_SIZE, and entries
     * are never removed.
     */
    private final List<Pair> mPairs = new CopyOnWriteArrayList<Pair>();
    private final Random mRandom = new Random();
    /**
     * Uses the system display density, so 64 dp is 128 px on a density-2 screen.
     */
    private final int mImageSizePx = (int) (IMAGE_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);

    public FlyView(Context context) {
        this(context, null);
    }

    public FlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void generateHeartsBatch() {
        // 75 dp; at density 2 that is 150 px, which gives left margins from just above -75 px up
        // to 75 px.
        final float horizontalSpread = Resources.getSystem().getDisplayMetrics().density * 75f;

        for (int i=0; i<GENERATE_BATCH_SIZE; i++) {
            final ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams params = new LayoutParams(mImageSizePx, mImageSizePx);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = (int) (horizontalSpread/2f - (mRandom.nextFloat() * horizontalSpread ));
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView);
            // Parks the idle view 2000 px below its slot so it stays out of sight until emitBitmap
            // picks it.
            imageView.setTranslationY(2000f);

            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new DecelerateInterpolator(0.8f));

            int direction = 1;
            if (mRandom.nextBoolean()) {
                direction = -1;
            }

            float rand = mRandom.nextFloat();
            // Width and height are read now, so each pair's path is fixed when it is created.
            // Example: width 1080, rand 0.5 and size 128 give (540 - 128) / 2 = 206 px sideways,
            // negated when direction is -1.
            int valueX = (int) (getWidth() * rand) - mImageSizePx;
            valueX /= 2;
            valueX *= direction;

            // The same rand sets the rise: height 1920 gives 1920 * 0.75 - 128 = 1312 px upward,
            // so hearts that go higher also drift farther sideways.
            int valueY = (int) ((getHeight() * (0.5f + rand/2f)) - mImageSizePx);
            int animationShowTime = 2500 + mRandom.nextInt(1000);

            Animation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, valueX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -valueY);
            translate.setFillAfter(false);
            translate.setDuration(animationShowTime);
            animationSet.addAnimation(translate);

            // Final size is between 0.7 and 1; any nextFloat of 0.3 or more is clamped to full
            // size.
            float scale = Math.min(mRandom.nextFloat() + 0.7f, 1f);
            Animation scaleOut = new ScaleAnimation(0f, scale, 0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            scaleOut.setFillAfter(false);

            // For a 3000 ms run, the grow phase takes the first 300 ms and the shrink phase runs
            // from 2850 to 3150 ms, past the end of the translate.
            int delay = (int) (animationShowTime * 0.95f);
            int durationScalePart = (int) (animationShowTime * 0.1f);
            scaleOut.setDuration(durationScalePart);
            animationSet.addAnimation(scaleOut);

            Animation scaleIn = new ScaleAnimation(scale, 0f, scale, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleIn.setFillAfter(false);
            scaleIn.setStartOffset(delay);
            scaleIn.setDuration(durationScalePart);
            animationSet.addAnimation(scaleIn);

            Animation translateReset = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, valueX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -valueY);
            translateReset.setFillAfter(false);
            translateReset.setStartOffset(delay);
            translateReset.setDuration(durationScalePart);
            animationSet.addAnimation(translateReset);

            Pair p = new Pair();
            p.imageView = imageView;
            p.animationSet = animationSet;
            mPairs.add(p);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        reset();
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDetachedFromWindow();
    }

    private void reset() {
        // Pairs stay in the pool; only their animations are dropped and the views parked
        // off-screen.
        for (Pair pair : mPairs) {
            if (pair.imageView.getAnimation() != null) {
                pair.imageView.getAnimation().cancel();
                pair.imageView.clearAnimation();
                pair.imageView.setAnimation(null);
            }
            pair.imageView.setTranslationY(2000f);
        }
    }

    @Override
    public void emitBitmap(Bitmap b) {
        if (mPairs.size() == 0) {
            generateHeartsBatch();
        }

        for (final Pair pair : mPairs) {
            // A pair counts as free while its image view has no current animation.
            if (pair.imageView.getAnimation() == null) {
                pair.imageView.setTranslationY(0f);
                pair.imageView.setImageBitmap(b);
                pair.imageView.startAnimation(pair.animationSet);
                // The listener is installed on every start, replacing the previous one for this
                // set.
                pair.animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pair.imageView.setTranslationY(2000f);
                        // Resetting returns the set to its initial state so it can be started
                        // again on the next reuse.
                        animation.reset();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return;
            }
        }

        // The pool grows 10, 20, 30; the recursive call then takes the first of the new idle
        // pairs.
        if (mPairs.size() < MAX_HEARTS_FLYING) {
            generateHeartsBatch();
            emitBitmap(b);
        }
    }

    @Override
    public void removeFromParent() {
        ((ViewManager) getParent()).removeView(this);
    }

    public FlyContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    public void setPresenter(FlyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public class Pair {
        ImageView imageView;
        AnimationSet animationSet;
    }
}
