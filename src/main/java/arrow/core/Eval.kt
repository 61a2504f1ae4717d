package arrow.core

/**
 * A value computed on demand. It is computed at most once, on the first call of value(), and kept
 * from then on.
 */
class Eval<out A> private constructor(compute: () -> A) {
  /**
   * Kotlin's default lazy locks, so compute runs once across threads; a throw is not kept, and the
   * next value() retries.
   */
  private val memo = lazy(compute)

  fun value(): A = memo.value

  /** Another Eval of f over this one's value; neither is computed until its value() is called. */
  fun <B> map(f: (A) -> B): Eval<B> = later { f(value()) }

  companion object {
    fun <A> later(f: () -> A): Eval<A> = Eval(f)
  }
}
