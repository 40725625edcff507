package androidx.databinding;

/**
 * The binding component the data binding compiler makes for an app; this app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
