package app.typeface

/** Resolves the platform's generic font families; kind picks the adapter. */
class FamilyTypefaceAdapter(@JvmField val kind: Int)
