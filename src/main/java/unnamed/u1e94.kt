package unnamed

import org.aspectj.runtime.internal.Conversions

/** AspectJ's conversions of closure state back to primitives. */
object u1e94 {
    fun ᔟ(o: Any?): Int = Conversions.intValue(o)
}
