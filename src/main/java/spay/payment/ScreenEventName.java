package spay.payment;

public enum ScreenEventName implements ResultAction {
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared");

    public final String label;

    ScreenEventName(String str) {
        this.label = str;
    }

    @Override
    public String getValue() {
        return this.label;
    }
}
