package app.viewmodel

import androidx.lifecycle.r0_2

/**
 * [ViewModelInitializer] holds information needed to initialize a [y0_2].
 * This is used to add additional [y0_2] factories to the [b1_2].
 *
 * @param clazz the [y0_2] class reference created by this initializer
 */
class ViewModelInitializer(val clazz: Class<*>) {
    /**
     * Every instance shares the same initializer function; only clazz tells instances apart.
     */
    val initializer: (MutableCreationExtras) -> Any? = r0_2.c
}
