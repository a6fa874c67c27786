package listeners

/**
 * A screen that shows the chosen server.
 */
interface ActivityListener {
    fun setCountryText(country: String?)
}
