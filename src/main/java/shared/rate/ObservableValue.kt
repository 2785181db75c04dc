package shared.rate

/**
 * A value whose observers hear each change.
 */
class ObservableValue<T>(initial: T) {
    private val observers = mutableListOf<(T) -> Unit>()

    /** Setting the value it already has tells nobody. */
    var value: T = initial
        set(value) {
            if (field == value) return
            field = value
            observers.toList().forEach { it(value) }
        }

    /** Gives the current value at once, then every change. */
    fun lastAndObserve(observer: (T) -> Unit) {
        observer(value)
        observers += observer
    }

    fun release() {
        observers.clear()
    }
}
