/*
 * Two-way Function1 whose int field a picks the behavior and whose field b holds the object that
 * behavior works on. When a is 0, invoke passes the stored groups object and an Integer argument
 * to MatcherMatchResult$groups$1.j and returns whatever that gives. Any other a treats b as a
 * CabinetBonusFragment2 and the argument as a RequestState. It then sets the fragment's QR image,
 * progress view and error view to match that state and returns Unit.INSTANCE.
 */
package kotlin.text;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment2;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class b implements Function1 {
    /**
     * Selector for invoke: 0 runs the match-group lookup and every other value runs the QR state
     * handler.
     */
    public final int a;
    /**
     * Cast in invoke to the type the chosen branch expects, so a b that does not fit its a throws
     * ClassCastException on the first call.
     */
    public final Object b;

    /**
     * Parameters come in as (target, selector), the reverse of the field order, so positional
     * callers must pass the object first.
     */
    public b(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared lambda: case 0 reads a match group, otherwise the QR image follows the request state.
        switch (this.a) {
            case 0:
                // The argument must be an Integer here, because the cast fails for any other boxed
                // type.
                return MatcherMatchResult$groups$1.j((MatcherMatchResult$groups$1) this.b, (Integer) obj);
            default:
                RequestState requestState = (RequestState) obj;
                CabinetBonusFragment2 fragment = (CabinetBonusFragment2) this.b;
                // Distance the image is moved while it is hidden; the Idle branch animates
                // translationY back to 0, so the image slides from this offset into place.
                float f = CabinetBonusFragment2.TranslationOffset;
                // Progress hides the image (alpha 0 and shifted), shows the spinner (0 is
                // View.VISIBLE) and removes the error view (8 is View.GONE). Each view is
                // null-checked, so a view that is not yet bound is skipped.
                if (requestState instanceof RequestState.Progress) {
                    View view = fragment.qrImage;
                    if (view != null) {
                        view.setAlpha(0.0f);
                    }
                    View view2 = fragment.qrImage;
                    if (view2 != null) {
                        view2.setTranslationY(f);
                    }
                    View view3 = fragment.qrImageProgress;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                    View view4 = fragment.qrImageError;
                    if (view4 != null) {
                        view4.setVisibility(8);
                    }
                } else if (requestState instanceof RequestState.Error) {
                    View view5 = fragment.qrImage;
                    if (view5 != null) {
                        view5.setAlpha(0.0f);
                    }
                    View view6 = fragment.qrImage;
                    if (view6 != null) {
                        view6.setTranslationY(f);
                    }
                    View view7 = fragment.qrImageProgress;
                    if (view7 != null) {
                        view7.setVisibility(8);
                    }
                    View view8 = fragment.qrImageError;
                    if (view8 != null) {
                        view8.setVisibility(0);
                    }
                } else if (requestState instanceof RequestState.Idle) {
                    View view9 = fragment.qrImage;
                    if (view9 != null) {
                        ViewPropertyAnimator animate = view9.animate();
                        if (animate != null) {
                            ViewPropertyAnimator startDelay = animate.setStartDelay(300);
                            if (startDelay != null) {
                                ViewPropertyAnimator alpha = startDelay.alpha(1.0f);
                                if (alpha != null) {
                                    ViewPropertyAnimator interpolated = alpha.setInterpolator(new DecelerateInterpolator());
                                    if (interpolated != null) {
                                        interpolated.start();
                                    }
                                }
                            }
                        }
                    }
                    // A separate animate chain is built for translationY with the same 300 ms
                    // delay and interpolator, so the slide and the fade start together.
                    View view10 = fragment.qrImage;
                    if (view10 != null) {
                        ViewPropertyAnimator animate2 = view10.animate();
                        if (animate2 != null) {
                            ViewPropertyAnimator startDelay2 = animate2.setStartDelay(300);
                            if (startDelay2 != null) {
                                ViewPropertyAnimator translationY = startDelay2.translationY(0.0f);
                                if (translationY != null) {
                                    ViewPropertyAnimator interpolated2 = translationY.setInterpolator(new DecelerateInterpolator());
                                    if (interpolated2 != null) {
                                        interpolated2.start();
                                    }
                                }
                            }
                        }
                    }
                    View view11 = fragment.qrImageProgress;
                    if (view11 != null) {
                        view11.setVisibility(8);
                    }
                    View view12 = fragment.qrImageError;
                    if (view12 != null) {
                        view12.setVisibility(8);
                    }
                }
                // The QR branch always returns Unit whatever the state, so callers get no value
                // back from it.
                return Unit.INSTANCE;
        }
    }
}
