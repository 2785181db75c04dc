// Stand-in for AndroidX Data Binding's DataBindingComponent (not served here): the per-binding
// holder of instance binding adapters. The app's layouts use only static adapters, so it is
// never implemented and the default component is null.
package androidx.databinding;

public interface DataBindingComponent {
}
