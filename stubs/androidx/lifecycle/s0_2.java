// Stands in for lifecycle's shrunk accessor of a ViewModelStoreOwner's SavedStateHandlesVM
// (SavedStateHandleSupport.savedStateHandlesVM, internal to the library's Kotlin); it hands on to it.
package androidx.lifecycle;

public final class s0_2 {
    public static Object d(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
