package androidx.databinding;

/**
 * The app's binding component (the build tools generate it for an app with bound layouts); the
 * app's layouts use no binding adapters of their own, so it has no members.
 */
public interface DataBindingComponent {
}
