package spay.payment;

/**
 * Contract for actions that expose a string value through getValue().
 */
public interface ResultAction {
    String getValue();
}
