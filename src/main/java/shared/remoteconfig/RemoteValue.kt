package shared.remoteconfig

abstract class RemoteValue(
    val key: String,
    val default: Any
) {
    /** Called when the remote config has been fetched */
    abstract fun onRemoteFetched(isSuccess: Boolean)

    /** Call this when the value is no longer needed, to drop the held callback */
    abstract fun release()
}
