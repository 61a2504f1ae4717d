/*
 * Checks each applicative operation by the full list of values its stream emits. Beyond single
 * operations, it covers the combination order, the ten-wide product chain and the lazy, once-only
 * forcing in map2Eval. It also covers empty streams and the cast failure for a Kind that is not a
 * FluxK. Operations are reached both through the star import and inside FluxK.applicative().run.
 */
package proofs

import arrow.Kind
import arrow.core.Eval
import arrow.core.Tuple10
import arrow.core.Tuple2
import arrow.effects.reactor.FluxK
import arrow.effects.reactor.ForFluxK
import arrow.effects.reactor.extensions.fluxk.applicative.*
import java.math.BigDecimal
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import reactor.core.publisher.Flux

class FluxKApplicativeTest {
  private fun <A> fluxK(vararg values: A) = FluxK(Flux.fromArray(values))

  /**
   * Blocks until the stream completes and returns every emitted value. The !! holds because
   * collectList emits a list even for an empty stream.
   */
  private fun <A> Kind<ForFluxK, A>.values(): List<A> = (this as FluxK<A>).flux.collectList().block()!!

  @Test
  fun just() = assertEquals(listOf("x"), "x".just().values())

  @Test
  fun unitIsOneUnit() = assertEquals(listOf(Unit), unit().values())

  /**
   * The receiver is outer: 1 meets both functions (2, 10) before 2 does (3, 20).
   */
  @Test
  fun ap() = assertEquals(listOf(2, 10, 3, 20), fluxK(1, 2).ap(fluxK<(Int) -> Int>({ it + 1 }, { it * 10 })).values())

  @Test
  fun map() = assertEquals(listOf(2, 4), fluxK(1, 2).map { it * 2 }.values())

  @Test
  fun product() {
    assertEquals(
      listOf(Tuple2(1, "x"), Tuple2(1, "y"), Tuple2(2, "x"), Tuple2(2, "y")),
      fluxK(1, 2).product(fluxK("x", "y")).values()
    )
    // Only the first and third streams hold two values, so four tuples come out, each flattened
    // through every TupleN step.
    val tens = fluxK(1, 2).product(fluxK(3)).product(fluxK(4, 5)).product(fluxK(6)).product(fluxK(7))
      .product(fluxK(8)).product(fluxK(9)).product(fluxK(10)).product(fluxK(11)).product(fluxK(12))
    assertEquals(
      listOf(
        Tuple10(1, 3, 4, 6, 7, 8, 9, 10, 11, 12), Tuple10(1, 3, 5, 6, 7, 8, 9, 10, 11, 12),
        Tuple10(2, 3, 4, 6, 7, 8, 9, 10, 11, 12), Tuple10(2, 3, 5, 6, 7, 8, 9, 10, 11, 12)
      ),
      tens.values()
    )
  }

  @Test
  fun map2() = assertEquals(listOf(11, 21, 12, 22), fluxK(1, 2).map2(fluxK(10, 20)) { (a, b) -> a + b }.values())

  @Test
  fun map2Eval() =
    assertEquals(listOf(11, 21, 12, 22), fluxK(1, 2).map2Eval(Eval.later { fluxK(10, 20) }) { (a, b) -> a + b }.value().values())

  @Test
  fun tupled() = assertEquals(
    listOf(Tuple10(1, 3, 4, 5, 6, 7, 8, 9, 10, 11), Tuple10(1, 3, 4, 5, 6, 7, 8, 9, 10, 12),
      Tuple10(2, 3, 4, 5, 6, 7, 8, 9, 10, 11), Tuple10(2, 3, 4, 5, 6, 7, 8, 9, 10, 12)),
    tupled(fluxK(1, 2), fluxK(3), fluxK(4), fluxK(5), fluxK(6), fluxK(7), fluxK(8), fluxK(9), fluxK(10), fluxK(11, 12)).values()
  )

  @Test
  fun mapOfMany() = assertEquals(
    listOf(111, 211, 112, 212),
    map(fluxK(1, 2), fluxK(10), fluxK(100, 200)) { (a, b, c) -> a + b + c }.values()
  )

  @Test
  fun plus() = assertEquals(
    listOf("1.75", "11.5", "2.25", "12").map(::BigDecimal),
    fluxK(BigDecimal("1.5"), BigDecimal("2")).plus(fluxK(BigDecimal("0.25"), BigDecimal("10"))).values()
  )

  @Test
  fun applicativeUsedDirectly() = assertEquals(listOf(2, 3), FluxK.applicative().run { fluxK(1, 2).map { it + 1 } }.values())

  @Test
  fun map2EvalForcesNothingUntilAskedAndLaterComputesOnce() {
    var computed = 0
    val fb = Eval.later { computed++; fluxK(10) }
    val result = fluxK(1).map2Eval(fb) { (a, b) -> a + b }
    // A count of zero after building the result shows that map2Eval did not force fb.
    assertEquals(0, computed)
    assertEquals(listOf(11), result.value().values())
    result.value()
    fb.value()
    // Three value() calls give one count, because each Eval keeps its first result and the
    // result's map reads fb's kept value.
    assertEquals(1, computed)
  }

  @Test
  fun productWithAnEmptyStreamIsEmpty() {
    assertEquals(emptyList(), fluxK(1, 2).product(fluxK<String>()).values())
    // An empty receiver completes without subscribing to the other stream; an empty other stream
    // leaves each receiver value with no pairs.
    assertEquals(emptyList(), fluxK<Int>().product(fluxK("x")).values())
  }

  @Test
  fun aKindThatIsNotAFluxKFailsWithClassCastException() {
    val foreign = object : Kind<ForFluxK, Int> {}
    // map calls fix before building any stream, so the cast fails at once rather than at
    // subscription.
    assertFailsWith<ClassCastException> { foreign.map { it + 1 } }
  }
}
