/*
 * Gives FluxK streams applicative operations: wrapping one value, transforming values, applying a
 * stream of functions, and combining several streams into tuples or mapped results. Each
 * combination goes through ap, which uses concatMap. For each receiver value, the second stream is
 * subscribed once and run to its end before the next receiver value starts. product, map2, tupled
 * and the multi-stream map all build on ap, so they share its order and its multiplied size. Wider
 * tuples come from folding product left to right, with each step flattening a pair into the next
 * TupleN.
 */
@file:Suppress("UNCHECKED_CAST")

package arrow.effects.reactor.extensions

import arrow.Kind
import arrow.core.Eval
import arrow.core.Tuple2
import arrow.core.Tuple3
import arrow.core.Tuple4
import arrow.core.Tuple5
import arrow.core.Tuple6
import arrow.core.Tuple7
import arrow.core.Tuple8
import arrow.core.Tuple9
import arrow.core.Tuple10
import arrow.effects.reactor.FluxK
import arrow.effects.reactor.ForFluxK
import java.math.BigDecimal
import reactor.core.publisher.Flux

// A Kind<ForFluxK, A> is only ever a FluxK; any other Kind fails here with ClassCastException.
private fun <A> Kind<ForFluxK, A>.fix(): FluxK<A> = this as FluxK<A>

/**
 * Applicative operations over FluxK. Where two streams are combined, every value of the first is
 * paired with every value of the second, the first stream outer, in the order they come.
 * Every member has a body, so an instance is just `object : FluxKApplicative {}`.
 */
interface FluxKApplicative {
  // Emits the receiver once and then completes; unit is built on it.
  fun <A> A.just(): Kind<ForFluxK, A> = FluxK(Flux.just(this))

  // Has exactly one element, so combining with it keeps the other stream's count: 1 × n pairs.
  fun unit(): Kind<ForFluxK, Unit> = Unit.just()

  /** For each value of the receiver in order, each function of ff in order applied to it. */
  fun <A, B> Kind<ForFluxK, A>.ap(ff: Kind<ForFluxK, (A) -> B>): Kind<ForFluxK, B> =
    FluxK(fix().flux.concatMap { a -> ff.fix().flux.map { f -> f(a) } })

  // Keeps count and order one to one; product and the tuple steps use it to reshape their pairs.
  fun <A, B> Kind<ForFluxK, A>.map(f: (A) -> B): Kind<ForFluxK, B> = FluxK(fix().flux.map(f))

  // Turns each b into a function waiting for an a, then lets ap drive, so the receiver stays
  // outer. Example: [1,2] with [x,y] gives (1,x), (1,y), (2,x), (2,y). Sizes multiply, so an empty
  // side gives an empty stream.
  fun <A, B> Kind<ForFluxK, A>.product(fb: Kind<ForFluxK, B>): Kind<ForFluxK, Tuple2<A, B>> =
    ap(fb.map { b -> { a: A -> Tuple2(a, b) } })

  // Emits the same pairs as product, each passed to f; with two streams of two values each, f runs
  // four times.
  fun <A, B, Z> Kind<ForFluxK, A>.map2(fb: Kind<ForFluxK, B>, f: (Tuple2<A, B>) -> Z): Kind<ForFluxK, Z> =
    product(fb).map(f)

  /** fb is forced only when the value of the result is asked. */
  fun <A, B, Z> Kind<ForFluxK, A>.map2Eval(
    fb: Eval<Kind<ForFluxK, B>>,
    f: (Tuple2<A, B>) -> Z
  ): Eval<Kind<ForFluxK, Z>> =
    fb.map { map2(it, f) }

  /*
   * The steps from a TupleN to a flat TupleN+1. They would all share the JVM signature of the pair
   * product, and @JvmName is refused on interface members, so each takes the next tuple's
   * constructor, whose arity gives it a signature of its own.
   */
  fun <A, B, Z> Kind<ForFluxK, Tuple2<A, B>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, Z) -> Tuple3<A, B, Z> = ::Tuple3
  ): Kind<ForFluxK, Tuple3<A, B, Z>> =
    product<Tuple2<A, B>, Z>(other).map { (t, z) -> build(t.a, t.b, z) }

  // The two explicit type arguments match only the pair product's two type parameters. The call
  // therefore goes to that product and not back to one of these overloads, and the old tuple's
  // fields are then spread ahead of the new value.
  fun <A, B, C, Z> Kind<ForFluxK, Tuple3<A, B, C>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, Z) -> Tuple4<A, B, C, Z> = ::Tuple4
  ): Kind<ForFluxK, Tuple4<A, B, C, Z>> =
    product<Tuple3<A, B, C>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, z) }

  // Example: (1,3,4,6) with 7 first becomes the pair (Tuple4, 7), and build flattens it to
  // (1,3,4,6,7).
  fun <A, B, C, D, Z> Kind<ForFluxK, Tuple4<A, B, C, D>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, Z) -> Tuple5<A, B, C, D, Z> = ::Tuple5
  ): Kind<ForFluxK, Tuple5<A, B, C, D, Z>> =
    product<Tuple4<A, B, C, D>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, z) }

  // A caller may pass its own build; it receives the old fields in order with the new value last.
  fun <A, B, C, D, E, Z> Kind<ForFluxK, Tuple5<A, B, C, D, E>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, E, Z) -> Tuple6<A, B, C, D, E, Z> = ::Tuple6
  ): Kind<ForFluxK, Tuple6<A, B, C, D, E, Z>> =
    product<Tuple5<A, B, C, D, E>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, t.e, z) }

  fun <A, B, C, D, E, FF, Z> Kind<ForFluxK, Tuple6<A, B, C, D, E, FF>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, E, FF, Z) -> Tuple7<A, B, C, D, E, FF, Z> = ::Tuple7
  ): Kind<ForFluxK, Tuple7<A, B, C, D, E, FF, Z>> =
    product<Tuple6<A, B, C, D, E, FF>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, t.e, t.f, z) }

  // Counts multiply at each step: streams of sizes 2, 1, 2 and then 1s yield 2 × 2 = 4 tuples.
  fun <A, B, C, D, E, FF, G, Z> Kind<ForFluxK, Tuple7<A, B, C, D, E, FF, G>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, E, FF, G, Z) -> Tuple8<A, B, C, D, E, FF, G, Z> = ::Tuple8
  ): Kind<ForFluxK, Tuple8<A, B, C, D, E, FF, G, Z>> =
    product<Tuple7<A, B, C, D, E, FF, G>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, t.e, t.f, t.g, z) }

  fun <A, B, C, D, E, FF, G, H, Z> Kind<ForFluxK, Tuple8<A, B, C, D, E, FF, G, H>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, E, FF, G, H, Z) -> Tuple9<A, B, C, D, E, FF, G, H, Z> = ::Tuple9
  ): Kind<ForFluxK, Tuple9<A, B, C, D, E, FF, G, H, Z>> =
    product<Tuple8<A, B, C, D, E, FF, G, H>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, z) }

  // This is the last flattening step. A product on a Tuple10 receiver finds only the pair product,
  // which gives Tuple2<Tuple10, Z>.
  fun <A, B, C, D, E, FF, G, H, I, Z> Kind<ForFluxK, Tuple9<A, B, C, D, E, FF, G, H, I>>.product(
    other: Kind<ForFluxK, Z>,
    build: (A, B, C, D, E, FF, G, H, I, Z) -> Tuple10<A, B, C, D, E, FF, G, H, I, Z> = ::Tuple10
  ): Kind<ForFluxK, Tuple10<A, B, C, D, E, FF, G, H, I, Z>> =
    product<Tuple9<A, B, C, D, E, FF, G, H, I>, Z>(other).map { (t, z) -> build(t.a, t.b, t.c, t.d, t.e, t.f, t.g, t.h, t.i, z) }

  // This is the base of the tupled chain. fa is outermost, so its values change slowest in the
  // result.
  fun <A, B> tupled(fa: Kind<ForFluxK, A>, fb: Kind<ForFluxK, B>): Kind<ForFluxK, Tuple2<A, B>> =
    fa.product(fb)

  // Each wider tupled reuses the one below it and adds one stream through the flattening product.
  // So n streams take n−1 products, each a concatMap over everything combined so far.
  fun <A, B, C> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>
  ): Kind<ForFluxK, Tuple3<A, B, C>> =
    tupled(fa, fb).product(fc)

  fun <A, B, C, D> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>
  ): Kind<ForFluxK, Tuple4<A, B, C, D>> =
    tupled(fa, fb, fc).product(fd)

  fun <A, B, C, D, E> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>
  ): Kind<ForFluxK, Tuple5<A, B, C, D, E>> =
    tupled(fa, fb, fc, fd).product(fe)

  fun <A, B, C, D, E, FF> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>
  ): Kind<ForFluxK, Tuple6<A, B, C, D, E, FF>> =
    tupled(fa, fb, fc, fd, fe).product(ff)

  fun <A, B, C, D, E, FF, G> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>
  ): Kind<ForFluxK, Tuple7<A, B, C, D, E, FF, G>> =
    tupled(fa, fb, fc, fd, fe, ff).product(fg)

  // The result order is lexicographic by position: the earliest stream changes slowest and the
  // last stream fastest.
  fun <A, B, C, D, E, FF, G, H> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>
  ): Kind<ForFluxK, Tuple8<A, B, C, D, E, FF, G, H>> =
    tupled(fa, fb, fc, fd, fe, ff, fg).product(fh)

  fun <A, B, C, D, E, FF, G, H, I> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>,
    fi: Kind<ForFluxK, I>
  ): Kind<ForFluxK, Tuple9<A, B, C, D, E, FF, G, H, I>> =
    tupled(fa, fb, fc, fd, fe, ff, fg, fh).product(fi)

  // Example: sizes 2, 1, …, 1, 2 give 2 × 2 = 4 tuples, with the tenth stream alternating inside
  // each value of the first.
  fun <A, B, C, D, E, FF, G, H, I, J> tupled(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>,
    fi: Kind<ForFluxK, I>,
    fj: Kind<ForFluxK, J>
  ): Kind<ForFluxK, Tuple10<A, B, C, D, E, FF, G, H, I, J>> =
    tupled(fa, fb, fc, fd, fe, ff, fg, fh, fi).product(fj)

  // Gives the same result as map2 with fa as receiver. Each multi-stream map tuples its streams
  // first and then maps, so f sees one TupleN per combination.
  fun <A, B, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    f: (Tuple2<A, B>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb).map(f)

  // Example: [1,2], [10] and [100,200] under a sum give 111, 211, 112, 212, since the last stream
  // varies fastest.
  fun <A, B, C, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    f: (Tuple3<A, B, C>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc).map(f)

  fun <A, B, C, D, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    f: (Tuple4<A, B, C, D>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd).map(f)

  fun <A, B, C, D, E, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    f: (Tuple5<A, B, C, D, E>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe).map(f)

  fun <A, B, C, D, E, FF, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    f: (Tuple6<A, B, C, D, E, FF>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe, ff).map(f)

  fun <A, B, C, D, E, FF, G, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    f: (Tuple7<A, B, C, D, E, FF, G>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe, ff, fg).map(f)

  fun <A, B, C, D, E, FF, G, H, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>,
    f: (Tuple8<A, B, C, D, E, FF, G, H>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe, ff, fg, fh).map(f)

  fun <A, B, C, D, E, FF, G, H, I, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>,
    fi: Kind<ForFluxK, I>,
    f: (Tuple9<A, B, C, D, E, FF, G, H, I>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe, ff, fg, fh, fi).map(f)

  // This is the widest overload; f comes after the ten streams, so it can be passed as a trailing
  // lambda.
  fun <A, B, C, D, E, FF, G, H, I, J, Z> map(
    fa: Kind<ForFluxK, A>,
    fb: Kind<ForFluxK, B>,
    fc: Kind<ForFluxK, C>,
    fd: Kind<ForFluxK, D>,
    fe: Kind<ForFluxK, E>,
    ff: Kind<ForFluxK, FF>,
    fg: Kind<ForFluxK, G>,
    fh: Kind<ForFluxK, H>,
    fi: Kind<ForFluxK, I>,
    fj: Kind<ForFluxK, J>,
    f: (Tuple10<A, B, C, D, E, FF, G, H, I, J>) -> Z
  ): Kind<ForFluxK, Z> =
    tupled(fa, fb, fc, fd, fe, ff, fg, fh, fi, fj).map(f)

  /** The sum of each pair of values, in product order. */
  fun Kind<ForFluxK, BigDecimal>.plus(other: Kind<ForFluxK, BigDecimal>): Kind<ForFluxK, BigDecimal> =
    map2(other) { (x, y) -> x + y }
}
