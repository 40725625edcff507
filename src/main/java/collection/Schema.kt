package collection

/**
 * What a PrimitiveRegistry's obtainSchema gives: the layout of its rows and columns.
 */
interface Schema
