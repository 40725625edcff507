package workexec

/**
 * Names one started run of a work item.
 */
class WorkToken(@JvmField val workSpecId: String)
