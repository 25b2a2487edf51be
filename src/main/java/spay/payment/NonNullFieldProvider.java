/*
 * Provider that reads the tag from the session holder's tag provider. It throws
 * NullPointerException rather than ever returning null, so callers never have to handle a missing
 * tag.
 */
package spay.payment;

public final class NonNullFieldProvider implements javax.inject.Provider {
    public final SessionHolder component;

    public NonNullFieldProvider(SessionHolder sessionHolder) {
        this.component = sessionHolder;
    }

    @Override
    public final Object get() {
        Tag2 tag = (Tag2) component.tagProvider.get();
        if (tag == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return tag;
    }
}
