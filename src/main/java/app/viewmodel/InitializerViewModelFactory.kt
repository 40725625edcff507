/*
 * Creates view models from a fixed set of class-keyed initializers and needs creation extras to do
 * so. The one-argument create path always throws. The two-argument path picks the initializer
 * registered for the requested class and runs it with the extras.
 */
package app.viewmodel

import androidx.lifecycle.b1_2
import androidx.lifecycle.y0_2

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer
) : b1_2 {

    val initializers = initializers

    override fun f(modelClass: Class<*>): y0_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun n(modelClass: Class<*>, extras: MutableCreationExtras): y0_2 {
        var viewModel: y0_2? = null
        // The loop does not stop at a match, so when two initializers share a class, the later one
        // wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                // A result that is not a y0_2 becomes null and, unless a later initializer
                // matches, ends in the IllegalArgumentException.
                viewModel = initializer.initializer(extras) as? y0_2
            }
        }

        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
