package lang

/**
 * One entry of the language list, by its ISO 639-1 code.
 */
class Language(val code: String)
