package app.work

object InputMergerTags {
    /**
     * Built once, on first access to InputMergerTags, through Logger's prefixing.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("InputMerger")
}
