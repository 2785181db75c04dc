package shared.remoteconfig

/**
 * Told when a fetch and activate of the remote config ends and when the remote config is destroyed;
 * every callback has an empty default body.
 */
interface RemoteConfigListener {
    /** A fetch and activate ended, with or without a successful fetch */
    fun onRemoteFetched(isSuccess: Boolean) {}

    /** A fetch and activate ended after a fetch completed (RemoteConfig.isFetched) */
    fun onFetched() {}

    fun onRemoteDestroyed() {}
}
