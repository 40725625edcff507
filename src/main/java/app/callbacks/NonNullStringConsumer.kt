/*
 * A string callback that accepts any value and does nothing.
 */
package app.callbacks

object NonNullStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
