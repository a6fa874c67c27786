package history

// TODO(issue 3): skeleton
object ConnectionRecords {
    val records = ArrayList<Long>()
    var retry = 0

    fun reset() {
        records.clear()
        retry = 0
    }
}
