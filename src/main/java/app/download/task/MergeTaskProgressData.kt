/*
 * Carries one merge result: its state, percent, duration and an optional error code. Two results
 * are equal when all four fields match, and hashCode is built from the same four fields, so
 * results work as keys in sets and maps.
 */
package app.download.task

class MergeTaskProgressData(
    val state: MergeResultState,
    val percent : Int,
    val duration : Long,
    val errorCode: String?
) {
    /**
     * Compares all four fields, with errorCode compared null-safely, so two FAILED results differ
     * only when their percent, duration or error codes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is MergeTaskProgressData)
            return false

        val data = other
        if (state != data.state) return false
        if (percent != data.percent) return false
        if (duration != data.duration) return false
        return errorCode == data.errorCode
    }

    /**
     * Combines the fields with the multiplier 31, in the same order as equals; a null errorCode
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + percent
        result = 31 * result + duration.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MergeTaskProgressData(state=${state}, percent=$percent, duration=$duration, errorCode=${errorCode})"
    }

}
