package observer

import androidx.lifecycle.Observer

/**
 * Hands every value a LiveData delivers to onChanged.
 */
class ChangeObserver<T>(private val onChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        // Every value is passed on, repeats included.
        onChanged.invoke(value)
    }
}
