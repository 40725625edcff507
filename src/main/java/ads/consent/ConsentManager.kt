package ads.consent

/**
 * The UMP consent flow.
 */
object ConsentManager {
    val instance: ConsentManager
        get() = this
}
