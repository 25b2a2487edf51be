/*
 * Dialog that shows its content in a sheet driven by DMBottomSheetBehaviour, inside a container
 * inflated lazily from dm_design_bottom_sheet_dialog. Each setContentView overload goes through
 * wrapContentInSheet. That method builds the container on first use, puts the content into the
 * design_bottom_sheet frame and attaches an outside-touch listener, an accessibility delegate and
 * a touch consumer. The sheet callback cancels the dialog when the behaviour reaches state 5.
 * cancelableFlag decides whether the sheet is hideable and whether outside taps or the
 * accessibility action may cancel. onStart moves a sheet found in state 5 back to state 4.
 */
package ru.melvilor.dmbonus.basepresentation;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

@Deprecated
public final class BottomSheetDialog2 extends AppCompatDialog {
    /**
     * Created in ensureContainer. It stays null until a content view is set or getBehavior is
     * called.
     */
    public DMBottomSheetBehaviour<FrameLayout> behavior;
    public FrameLayout containerLayout;
    public FrameLayout bottomContainer;
    /**
     * Becomes true once canceledOnTouchOutside holds a settled value, either from
     * setCanceledOnTouchOutside or read from the theme by OutsideTouchListener.
     */
    public boolean touchOutsideResolved;
    public boolean cancelableFlag = true;
    public boolean canceledOnTouchOutside = true;

    @NonNull
    public final DMBottomSheetBehaviour.BottomSheetCallback bottomSheetCallback = new DMBottomSheetBehaviour.BottomSheetCallback() {
        @Override
        public final void onSlide(@NonNull View view, float slideOffset) {
        }

        @Override
        public final void onStateChanged(@NonNull View view, int newState) {
            // Any path that moves the sheet to state 5 also cancels the dialog.
            if (newState == 5) {
                BottomSheetDialog2.this.cancel();
            }
        }
    };

    public BottomSheetDialog2(@NonNull Context context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));
        // Window features must be requested before content is added, which is why feature 1 is
        // requested here in the constructor.
        supportRequestWindowFeature(1);
    }

    private static int resolveThemeResId(Context context, int themeResId) {
        // A themeResId of 0 uses the theme's bottomSheetDialogTheme attribute if it resolves, and
        // otherwise falls back to Theme_Design_Light_BottomSheetDialog. Any nonzero id is used as
        // given.
        if (themeResId == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                return typedValue.resourceId;
            }
            return R.style.Theme_Design_Light_BottomSheetDialog;
        }
        return themeResId;
    }

    public final void ensureContainer() {
        // Runs only once. The hideable flag takes cancelableFlag at creation, and setCancelable
        // keeps it in step after that.
        if (this.containerLayout == null) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), ru.melvilor.dmbonus.zoo.R.layout.dm_design_bottom_sheet_dialog, null);
            this.containerLayout = frameLayout;
            FrameLayout sheetLayout = (FrameLayout) frameLayout.findViewById(ru.melvilor.dmbonus.zoo.R.id.design_bottom_sheet);
            this.bottomContainer = (FrameLayout) this.containerLayout.findViewById(ru.melvilor.dmbonus.zoo.R.id.design_bottom_sheet_bottom);
            DMBottomSheetBehaviour<FrameLayout> sheetBehavior = DMBottomSheetBehaviour.from(sheetLayout);
            this.behavior = sheetBehavior;
            sheetBehavior.addBottomSheetCallback(this.bottomSheetCallback);
            this.behavior.setHideable(this.cancelableFlag);
        }
    }

    @NonNull
    public final DMBottomSheetBehaviour<FrameLayout> getBehavior() {
        if (this.behavior == null) {
            ensureContainer();
        }
        return this.behavior;
    }

    @Override
    public final void cancel() {
        // Called for its side effect: it builds the container and behaviour if they are missing
        // before the cancel goes ahead.
        getBehavior();
        super.cancel();
    }

    public final FrameLayout wrapContentInSheet(int layoutResId, View view, ViewGroup.LayoutParams layoutParams) {
        ensureContainer();
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.containerLayout.findViewById(ru.melvilor.dmbonus.zoo.R.id.coordinator);
        // A layout id is inflated only when no view is given. Inflating against the coordinator
        // with attach false gives the view that parent's layout params without adding it there.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        FrameLayout frameLayout = (FrameLayout) this.containerLayout.findViewById(ru.melvilor.dmbonus.zoo.R.id.design_bottom_sheet);
        // Removing the old children first means each setContentView replaces the sheet content
        // instead of adding to it.
        frameLayout.removeAllViews();
        if (layoutParams == null) {
            frameLayout.addView(view);
        } else {
            frameLayout.addView(view, layoutParams);
        }
        coordinatorLayout.findViewById(ru.melvilor.dmbonus.zoo.R.id.touch_outside).setOnClickListener(new OutsideTouchListener(this));
        ViewCompat.setAccessibilityDelegate(frameLayout, new DialogAccessibilityDelegate(this));
        // TouchConsumer returns true for every event, so touches on the sheet frame stop there.
        frameLayout.setOnTouchListener(new TouchConsumer());
        return this.containerLayout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Clears window flag 67108864, adds flag Integer.MIN_VALUE and stretches the window to
            // full width and height (-1 is MATCH_PARENT).
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setLayout(-1, -1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        DMBottomSheetBehaviour<FrameLayout> sheetBehavior = this.behavior;
        // A sheet left in state 5 is moved to 4 when the dialog starts again. When no content was
        // ever set, the behaviour is null and this is skipped.
        if (sheetBehavior != null && sheetBehavior.getState() == 5) {
            sheetBehavior.setState(4);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The behaviour is updated only on a real change and only if it already exists. Otherwise
        // ensureContainer applies the stored flag when it builds the container.
        if (this.cancelableFlag != cancelable) {
            this.cancelableFlag = cancelable;
            DMBottomSheetBehaviour<FrameLayout> sheetBehavior = this.behavior;
            if (sheetBehavior != null) {
                sheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning cancel-on-outside on also sets cancelableFlag to true, but does not call
        // setHideable. Marking the value as resolved stops OutsideTouchListener from reading the
        // theme.
        if (cancel && !this.cancelableFlag) {
            this.cancelableFlag = true;
        }
        this.canceledOnTouchOutside = cancel;
        this.touchOutsideResolved = true;
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(wrapContentInSheet(layoutResId, null, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(wrapContentInSheet(0, view, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(wrapContentInSheet(0, view, layoutParams));
    }
}
