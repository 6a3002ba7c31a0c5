package android.databinding;

/**
 * The app's data-binding component. No binding adapter of the app needs an instance, so it has no
 * members.
 */
public interface DataBindingComponent {
}
