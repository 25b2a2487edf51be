/*
 * Event names for an online payment request and its success and failure outcomes.
 */
package spay.payment;

public enum PayOnlineEvent implements ResultAction {
    RQ_PAY_ONLINE("RQPayOnline"),
    RQ_GOOD_PAY_ONLINE("RQGoodPayOnline"),
    RQ_FAIL_PAY_ONLINE("RQFailPayOnline");

    /**
     * The string getEventName reports, kept apart from the constant name.
     */
    public final String value;

    PayOnlineEvent(String str) {
        this.value = str;
    }

    @Override
    public final String getEventName() {
        return this.value;
    }
}
