package androidx.databinding;

/**
 * Passed through the generated bindings. Every binding adapter in the app is static, so there is
 * no instance adapter to hand out.
 */
public interface DataBindingComponent {
}
