/*
 * Screen event names whose getValue() returns the label given to each constant. For example,
 * LC_DENY_BLOCK_VIEW_APPEARED yields "LCDenyBlockViewAppeared".
 */
package spay.payment;

public enum ScreenEventName implements ResultAction {
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared");

    public final String label;

    ScreenEventName(String label) {
        this.label = label;
    }

    @Override
    public String getValue() {
        return this.label;
    }
}
