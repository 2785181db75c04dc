package shared.rate

/**
 * The rate flow. Page 1 holds the stars with rate (1 to 4 stars) and rate in store (5 stars); rate
 * moves to page 2, which asks whether the user will tell what to improve (yes: page 3, the feedback;
 * no: the flow ends). The flow counts as rated when it ends by store, by "no" or by feedback after
 * a rating; close at any point ends it unrated. Page 0 is no page.
 */
class RateViewModel {
    val rateStars = ObservableValue(0)
    val page = ObservableValue(0)

    private val listeners = mutableListOf<RateListener>()

    fun addListener(listener: RateListener) {
        if (listener !in listeners) listeners += listener
    }

    fun show(toFeedback: Boolean) {
        page.value = if (toFeedback) 3 else 1
    }

    fun selectStar(stars: Int) {
        rateStars.value = stars
    }

    /** Does nothing until a star is selected. */
    fun rate() {
        if (rateStars.value == 0) return
        page.value = 2
    }

    fun rateInStore() {
        notify { it.onRate(rateStars.value) }
        notify { it.onRateInStore() }
        close()
    }

    fun yes() {
        page.value = 3
    }

    fun no() {
        notify { it.onRate(rateStars.value) }
        close()
    }

    /** Sends the feedback; [isRate] when it follows a rating, which then counts as done. */
    fun feedback(text: String, isRate: Boolean) {
        notify { it.onFeedback(text) }
        if (isRate) notify { it.onRate(rateStars.value) }
        close()
    }

    fun close() {
        page.value = 0
        notify { it.onClose() }
    }

    fun release() {
        listeners.clear()
        rateStars.release()
        page.release()
    }

    private fun notify(action: (RateListener) -> Unit) {
        listeners.toList().forEach(action)
    }
}
