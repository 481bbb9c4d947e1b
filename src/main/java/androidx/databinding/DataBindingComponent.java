package androidx.databinding;

/**
 * Component handed to every binding. The project declares no instance binding adapters, so the
 * component carries no getters; bindings receive the default (null) one.
 */
public interface DataBindingComponent {
}
