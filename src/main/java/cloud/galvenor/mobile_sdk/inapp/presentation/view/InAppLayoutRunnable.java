package cloud.galvenor.mobile_sdk.inapp.presentation.view;

// Only reads the layout's static state; does nothing else.
public final class InAppLayoutRunnable implements Runnable {
    @Override
    public final void run() {
        int m = InAppConstraintLayout.layoutState;
    }
}
