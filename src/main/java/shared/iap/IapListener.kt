package shared.iap

/**
 * Callbacks of [Iap]. Every one has an empty default body, so a listener overrides only what it needs.
 */
interface IapListener {
    fun onIapConnected() {}

    fun onIapConnectFailed() {}

    fun onIapDisconnected() {}

    /** Iap.destroy() was called; the instance is dropped after this. */
    fun onIapDestroyed() {}

    /**
     * A purchase flow ended. [isSuccess] is true only for a paid purchase that is acknowledged (or a
     * test purchase in test mode).
     */
    fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestore: Boolean) {}
}
