package spay.payment;

/**
 * Contract for items that expose a title and a subtitle as strings.
 */
public interface TitledItem {
    String getSubtitle();

    String getTitle();
}
