// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which the registry does not
// serve. The app declares no instance binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
