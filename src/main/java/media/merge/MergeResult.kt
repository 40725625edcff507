/*
 * The outcome of a merge: whether it succeeded, and an error message.
 */
package media.merge

class MergeResult(val errorMessage: String?, val success: Boolean)
