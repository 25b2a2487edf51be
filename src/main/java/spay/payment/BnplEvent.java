package spay.payment;

/**
 * Empty interface; BnplFeatureHandler reads an event only if it is also BaseFeature.
 */
public interface BnplEvent {
}
