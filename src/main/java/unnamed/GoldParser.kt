package unnamed

/**
 * Digits only: "1,200" gives 1200 and "-5" gives 5; too many digits for an Int give 0.
 */
object GoldParser {
    /** The gold in a stored text such as "1,200"; 0 when it holds no number. */
    fun parse(value: String): Int = value.filter { it.isDigit() }.toIntOrNull() ?: 0
}
