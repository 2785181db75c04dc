package shared.rate

/**
 * What the user does in a rate screen. Every callback has an empty default body.
 */
interface RateListener {
    /** The user finished the rate flow with this many stars; the app doesn't ask again. */
    fun onRate(stars: Int) {}

    /** The user chose to rate in the store. */
    fun onRateInStore() {}

    /** The user sent this feedback text. */
    fun onFeedback(text: String) {}

    /** The rate screen closed. */
    fun onClose() {}
}
