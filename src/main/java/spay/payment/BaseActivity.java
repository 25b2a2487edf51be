/*
 * Abstract activity base that adds no members to the h class it extends.
 */
package spay.payment;

public abstract class BaseActivity extends androidx.appcompat.app.h {
}
