/*
 * Seventeen screen kinds, each paired with a fixed label string passed to its constructor.
 */
package spay.payment;

public enum ScreenType {
    NONE("None"),
    MERCHANT_VIEW("MerchantView"),
    AUTH_VIEW("AuthView"),
    PAY_VIEW("PayView"),
    LIST_CARD_VIEW("ListCardView"),
    BNPL_VIEW("BNPLView"),
    BNPL_PARTS_VIEW("PartPayView"),
    WEB_VIEW("WebView"),
    OTP_VIEW("OTPView"),
    STATUS_VIEW("StatusView"),
    PROFILE_VIEW("ProfileView"),
    HELPERS_VIEW("HelpersView"),
    NO_ACTIVE_CARDS_VIEW("NoActiveCardsView"),
    OTP_REVIEW_VIEW("OtpReviewView"),
    REVIEW_HINT_VIEW("ReviewHintView"),
    DENY_VIEW("DenyView"),
    DENY_BLOCK_VIEW("DenyBlockView");
    /**
     * Labels do not always follow the constant names; for example BNPL_PARTS_VIEW carries
     * PartPayView. Text for a screen has to come from label, not from name().
     */
    public final String label;

    ScreenType(String label) {
        this.label = label;
    }
}
