package history

/**
 * The connection history of this run and its retry counter; the screen clears them on resume
 * while not connected, and the counter on a disconnect or a failure.
 */
object ConnectionRecords {
    val records = ArrayList<Long>()
    var retry = 0

    fun reset() {
        records.clear()
        retry = 0
    }
}
