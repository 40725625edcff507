package refs

/** A slot that is filled later; the open helper keeps its wrapped database in it. */
class ReferenceHolder(@JvmField var value: Any?, @JvmField val kind: Int)
