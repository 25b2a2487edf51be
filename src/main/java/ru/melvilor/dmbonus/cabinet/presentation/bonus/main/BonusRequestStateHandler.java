/*
 * Maps each RequestState onto the views of CabinetBonusFragment2. Idle shows the content, Error
 * shows the retry button, and Progress shows the spinner. Each branch also sets the fragment's
 * loaded flag, and any view reference that is null is skipped. Any other state leaves the views
 * unchanged. Always returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

/*
 * Updates the views of CabinetBonusFragment2 for each RequestState.
 */
public final class BonusRequestStateHandler implements Function1 {
    public final CabinetBonusFragment2 fragment;

    public BonusRequestStateHandler(CabinetBonusFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestStateObj) {
        RequestState rs = (RequestState) requestStateObj;
        CabinetBonusFragment2 f = fragment;
        // Idle stops the refresh spinner, marks the content loaded, hides both the progress and
        // error views, and makes the content visible and interactive again.
        if (rs instanceof RequestState.Idle) {
            SwipeRefreshLayout swipeRefresh = f.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            f.loaded = true;
            View progress = f.progressCircle;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            View errors = f.errorButton;
            if (errors != null) {
                errors.setVisibility(View.GONE);
            }
            View rv = f.recycler;
            if (rv != null) {
                // Re-enables the list that the Error branch disabled.
                rv.setEnabled(true);
            }
            View header = f.headerView;
            if (header != null) {
                header.setAlpha(1f);
            }
            View rv2 = f.recycler;
            if (rv2 != null) {
                // Restores full opacity, undoing the Error branch setting the list alpha to 0.
                rv2.setAlpha(1f);
            }
            // With animateAppearance set, the list and header slide and fade back into place with
            // a decelerating animation. Without it, they jump straight back to zero translation.
            if (f.animateAppearance) {
                // Slide the views back into place with an animation.
                View rv3 = f.recycler;
                if (rv3 != null) {
                    ViewPropertyAnimator animator = rv3.animate();
                    if (animator != null) {
                        ViewPropertyAnimator translated = animator.translationY(0f);
                        if (translated != null) {
                            ViewPropertyAnimator faded = translated.alpha(1f);
                            if (faded != null) {
                                // Decelerating motion starts fast and eases out near the resting
                                // position.
                                ViewPropertyAnimator interpolated = faded.setInterpolator(new DecelerateInterpolator());
                                if (interpolated != null) {
                                    interpolated.start();
                                }
                            }
                        }
                    }
                }
                View header2 = f.headerView;
                if (header2 != null) {
                    ViewPropertyAnimator animator = header2.animate();
                    if (animator != null) {
                        ViewPropertyAnimator translated = animator.translationY(0f);
                        if (translated != null) {
                            ViewPropertyAnimator faded = translated.alpha(1f);
                            if (faded != null) {
                                ViewPropertyAnimator interpolated = faded.setInterpolator(new DecelerateInterpolator());
                                if (interpolated != null) {
                                    interpolated.start();
                                }
                            }
                        }
                    }
                }
            } else {
                // Jumps straight to the resting position when the appearance is not animated.
                View rv3 = f.recycler;
                if (rv3 != null) {
                    rv3.setTranslationY(0f);
                }
                View header2 = f.headerView;
                if (header2 != null) {
                    header2.setTranslationY(0f);
                }
            }
        } else if (rs instanceof RequestState.Error) {
            // Error also stops the refresh spinner, so a failed pull does not leave it spinning.
            SwipeRefreshLayout swipeRefresh = f.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            // Clearing loaded here and in Progress means that only Idle marks the content as
            // loaded.
            f.loaded = false;
            View progress = f.progressCircle;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            View errors = f.errorButton;
            if (errors != null) {
                errors.setVisibility(View.VISIBLE);
            }
            View rv = f.recycler;
            if (rv != null) {
                // Hides the list and disables it, so the error button is the only thing the user
                // can act on.
                rv.setAlpha(0f);
            }
            View rv2 = f.recycler;
            if (rv2 != null) {
                rv2.setEnabled(false);
            }
        } else if (rs instanceof RequestState.Progress) {
            // Progress leaves the refresh spinner, the list and the header as they are, and only
            // swaps the error view for the progress view.
            f.loaded = false;
            View progress = f.progressCircle;
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
            View errors = f.errorButton;
            if (errors != null) {
                errors.setVisibility(View.GONE);
            }
        } else {
            float translationOffset = CabinetBonusFragment2.TranslationOffset;
        }
        // The result is Unit, because the handler is used only for its effect on the views.
        return Unit.INSTANCE;
    }
}
