// Stand-in for the Android Data Binding runtime (android.databinding, support era 3.1): only the members the app calls.
package android.databinding;

/**
 * Supplies the binding adapters of a binding. The app has no adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
