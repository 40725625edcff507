/* Stands in for the observer that the shrunk build filed under the fragment library as androidx.fragment.app.o: the
   shop dialog's observer of the billing status, which shows a non-empty status message over the dialog. */
package androidx.fragment.app

import android.widget.Toast
import androidx.lifecycle.Observer

class o_2<T>(private val fragment: DialogFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val message = value?.toString().orEmpty()
        val context = fragment.context
        if (message.isNotEmpty() && context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
