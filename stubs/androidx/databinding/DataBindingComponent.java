// Stand-in for the androidx data-binding runtime: the component type that generated bindings accept.
package androidx.databinding;

public interface DataBindingComponent {
}
