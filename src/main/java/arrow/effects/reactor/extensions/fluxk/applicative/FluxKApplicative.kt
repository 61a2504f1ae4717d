/*
 * Exposes the FluxK applicative operations as top-level and extension functions that return FluxK
 * rather than the generic Kind. Every function takes the same path: FluxK.applicative() builds a
 * new stateless instance, the arguments go to the instance member of the same name, and the Kind
 * result is cast back to FluxK. The type arguments of these casts are unchecked, so a cast
 * succeeds only while the instance returns FluxK values; otherwise a ClassCastException reaches
 * the caller. JvmName gives a separate name to each overload that would otherwise erase to the
 * same JVM signature.
 */
@file:Suppress(
  "RedundantModalityModifier",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "UnusedImport",
  "unused"
)

package arrow.effects.reactor.extensions.fluxk.applicative

import arrow.Kind
import arrow.core.Eval
import arrow.core.Tuple10
import arrow.core.Tuple2
import arrow.core.Tuple3
import arrow.core.Tuple4
import arrow.core.Tuple5
import arrow.core.Tuple6
import arrow.core.Tuple7
import arrow.core.Tuple8
import arrow.core.Tuple9
import arrow.effects.reactor.FluxK
import arrow.effects.reactor.ForFluxK
import arrow.effects.reactor.extensions.FluxKApplicative
import java.math.BigDecimal

/**
 * Lifts a plain value into FluxK through the instance's just, so callers need no applicative in
 * scope.
 */
@JvmName("just1")
fun <A> A.just(): FluxK<A> =
  FluxK.applicative().run {
    // Inside run the instance is an implicit receiver, so this call binds to its member extension
    // instead of back to this top-level function. The label keeps the receiver as the value being
    // lifted, because a bare this here would be the instance.
    this@just.just<A>() as FluxK<A>
  }

/**
 * Needs no run block, because no receiver has to be rebound; the result is typed FluxK<Unit>.
 */
@JvmName("unit")
fun unit(): FluxK<Unit> =
  FluxK.applicative().unit() as FluxK<Unit>

/**
 * Applies the functions carried by arg1 to the values of the receiver; how elements are matched is
 * left to the instance.
 */
@JvmName("ap")
fun <A, B> Kind<ForFluxK, A>.ap(arg1: Kind<ForFluxK, Function1<A, B>>): FluxK<B> =
  FluxK.applicative().run {
    // Same labelled-receiver pattern as just, since this inside run is the applicative instance.
    this@ap.ap<A, B>(arg1) as FluxK<B>
  }

/**
 * Combines receiver values with arg1 values as Tuple2, with the receiver's value in the first slot
 * and arg1's in the second.
 */
@JvmName("product")
fun <A, B> Kind<ForFluxK, A>.product(arg1: Kind<ForFluxK, B>): FluxK<Tuple2<A, B>> =
  FluxK.applicative().run {
    // The cast only narrows Kind<ForFluxK, Tuple2<A, B>> to FluxK; no element is inspected.
    this@product.product<A, B>(arg1) as FluxK<Tuple2<A, B>>
  }

/**
 * Its two JVM parameters, the receiver and the function, keep it apart from the top-level map
 * overloads, which take three or more.
 */
@JvmName("map")
fun <A, B> Kind<ForFluxK, A>.map(arg1: Function1<A, B>): FluxK<B> =
  FluxK.applicative().run {
    this@map.map<A, B>(arg1) as FluxK<B>
  }

/**
 * The combiner gets both values packed in one Tuple2 rather than as two arguments, for example
 * arg2 = { (a, b) -> a + b }.
 */
@JvmName("map2")
fun <A, B, Z> Kind<ForFluxK, A>.map2(
  arg1: Kind<ForFluxK, B>,
  arg2: Function1<Tuple2<A, B>, Z>
): FluxK<Z> =
  FluxK.applicative().run {
    this@map2.map2<A, B, Z>(arg1, arg2) as FluxK<Z>
  }

/**
 * Takes the second source inside an Eval and returns an Eval of the generic Kind, so this wrapper
 * has no cast.
 */
@JvmName("map2Eval")
fun <A, B, Z> Kind<ForFluxK, A>.map2Eval(
  arg1: Eval<Kind<ForFluxK, B>>,
  arg2: Function1<Tuple2<A, B>, Z>
): Eval<Kind<ForFluxK, Z>> =
  FluxK.applicative().run {
    // This wrapper neither forces nor rewraps arg1; when it gets evaluated is decided by the
    // instance.
    this@map2Eval.map2Eval<A, B, Z>(arg1, arg2)
  }

/**
 * Widens an existing tuple by one slot: a Tuple2<A, B> source combined with a Z source yields
 * Tuple3<A, B, Z>.
 */
@JvmName("product1")
fun <A, B, Z> Kind<ForFluxK, Tuple2<A, B>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple3<A, B, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, Z>(arg1) as FluxK<Tuple3<A, B, Z>>
  }

/**
 * product and product1 through product8 all erase to (Kind, Kind) on the JVM, so only their
 * distinct JvmName values let them sit in one class file.
 */
@JvmName("product2")
fun <A, B, C, Z> Kind<ForFluxK, Tuple3<A, B, C>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple4<A, B, C, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, Z>(arg1) as FluxK<Tuple4<A, B, C, Z>>
  }

/**
 * Same widening one step on: Tuple4<A, B, C, D> plus Z gives Tuple5 with Z last.
 */
@JvmName("product3")
fun <A, B, C, D, Z> Kind<ForFluxK, Tuple4<A, B, C, D>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple5<A, B, C, D, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, Z>(arg1) as FluxK<Tuple5<A, B, C, D, Z>>
  }

@JvmName("product4")
fun <A, B, C, D, E, Z> Kind<ForFluxK, Tuple5<A, B, C, D, E>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple6<A, B, C, D, E, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, E, Z>(arg1) as FluxK<Tuple6<A, B, C, D, E, Z>>
  }

/**
 * FF stands in the type parameter list where F would otherwise come, and it is used that way
 * through the rest of the file.
 */
@JvmName("product5")
fun <A, B, C, D, E, FF, Z> Kind<ForFluxK, Tuple6<A, B, C, D, E, FF>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple7<A, B, C, D, E, FF, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, E, FF, Z>(arg1) as FluxK<Tuple7<A, B, C, D, E, FF, Z>>
  }

@JvmName("product6")
fun <A, B, C, D, E, FF, G, Z> Kind<ForFluxK, Tuple7<A, B, C, D, E, FF, G>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple8<A, B, C, D, E, FF, G, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, E, FF, G, Z>(arg1) as FluxK<Tuple8<A, B, C, D, E, FF, G, Z>>
  }

@JvmName("product7")
fun <A, B, C, D, E, FF, G, H, Z> Kind<ForFluxK, Tuple8<A, B, C, D, E, FF, G, H>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple9<A, B, C, D, E, FF, G, H, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, E, FF, G, H, Z>(arg1) as FluxK<Tuple9<A, B, C, D, E, FF, G, H, Z>>
  }

/**
 * Tuple9 plus one value gives Tuple10, the widest tuple imported here, so the widening chain ends
 * at this overload.
 */
@JvmName("product8")
fun <A, B, C, D, E, FF, G, H, I, Z> Kind<ForFluxK, Tuple9<A, B, C, D, E, FF, G, H, I>>.product(arg1: Kind<ForFluxK, Z>): FluxK<Tuple10<A, B, C, D, E, FF, G, H, I, Z>> =
  FluxK.applicative().run {
    this@product.product<A, B, C, D, E, FF, G, H, I, Z>(arg1) as FluxK<Tuple10<A, B, C, D, E, FF, G, H, I, Z>>
  }

/**
 * arg0 fills the first tuple slot and each later argument fills the next, so argument order
 * decides tuple order.
 */
@JvmName("tupled")
fun <A, B> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>
): FluxK<Tuple2<A, B>> =
  FluxK.applicative().tupled<A, B>(arg0, arg1) as FluxK<Tuple2<A, B>>

/**
 * These tupled overloads share one JvmName; the JVM tells them apart by parameter count, which
 * runs from two to ten.
 */
@JvmName("tupled")
fun <A, B, C> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>
): FluxK<Tuple3<A, B, C>> =
  FluxK.applicative().tupled<A, B, C>(arg0, arg1, arg2) as FluxK<Tuple3<A, B, C>>

@JvmName("tupled")
fun <A, B, C, D> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>
): FluxK<Tuple4<A, B, C, D>> =
  FluxK.applicative().tupled<A, B, C, D>(arg0, arg1, arg2, arg3) as FluxK<Tuple4<A, B, C, D>>

@JvmName("tupled")
fun <A, B, C, D, E> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>
): FluxK<Tuple5<A, B, C, D, E>> =
  FluxK.applicative().tupled<A, B, C, D, E>(arg0, arg1, arg2, arg3, arg4) as FluxK<Tuple5<A, B, C, D, E>>

@JvmName("tupled")
fun <A, B, C, D, E, FF> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>
): FluxK<Tuple6<A, B, C, D, E, FF>> =
  FluxK.applicative().tupled<A, B, C, D, E, FF>(arg0, arg1, arg2, arg3, arg4, arg5) as FluxK<Tuple6<A, B, C, D, E, FF>>

/**
 * Seven sources map to Tuple7 in the same positional order as the smaller overloads.
 */
@JvmName("tupled")
fun <A, B, C, D, E, FF, G> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>
): FluxK<Tuple7<A, B, C, D, E, FF, G>> =
  FluxK.applicative().tupled<A, B, C, D, E, FF, G>(arg0, arg1, arg2, arg3, arg4, arg5, arg6) as FluxK<Tuple7<A, B, C, D, E, FF, G>>

@JvmName("tupled")
fun <A, B, C, D, E, FF, G, H> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>
): FluxK<Tuple8<A, B, C, D, E, FF, G, H>> =
  FluxK.applicative().tupled<A, B, C, D, E, FF, G, H>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7) as FluxK<Tuple8<A, B, C, D, E, FF, G, H>>

@JvmName("tupled")
fun <A, B, C, D, E, FF, G, H, I> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>,
  arg8: Kind<ForFluxK, I>
): FluxK<Tuple9<A, B, C, D, E, FF, G, H, I>> =
  FluxK.applicative().tupled<A, B, C, D, E, FF, G, H, I>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8) as FluxK<Tuple9<A, B, C, D, E, FF, G, H, I>>

/**
 * Ten sources give Tuple10, the largest arity offered by tupled.
 */
@JvmName("tupled")
fun <A, B, C, D, E, FF, G, H, I, J> tupled(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>,
  arg8: Kind<ForFluxK, I>,
  arg9: Kind<ForFluxK, J>
): FluxK<Tuple10<A, B, C, D, E, FF, G, H, I, J>> =
  FluxK.applicative().tupled<A, B, C, D, E, FF, G, H, I, J>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9) as FluxK<Tuple10<A, B, C, D, E, FF, G, H, I, J>>

/**
 * Combines two sources and passes their values to arg2 as one Tuple2; in every map overload the
 * function is the last parameter.
 */
@JvmName("map")
fun <A, B, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Function1<Tuple2<A, B>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, Z>(arg0, arg1, arg2) as FluxK<Z>

@JvmName("map")
fun <A, B, C, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Function1<Tuple3<A, B, C>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, Z>(arg0, arg1, arg2, arg3) as FluxK<Z>

/**
 * Four sources and a function taking Tuple4, for example { (a, b, c, d) -> a + b + c + d } on
 * numeric sources.
 */
@JvmName("map")
fun <A, B, C, D, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Function1<Tuple4<A, B, C, D>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, Z>(arg0, arg1, arg2, arg3, arg4) as FluxK<Z>

@JvmName("map")
fun <A, B, C, D, E, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Function1<Tuple5<A, B, C, D, E>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, Z>(arg0, arg1, arg2, arg3, arg4, arg5) as FluxK<Z>

/**
 * The combining function's tuple arity always equals the number of Kind arguments before it, here
 * six.
 */
@JvmName("map")
fun <A, B, C, D, E, FF, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Function1<Tuple6<A, B, C, D, E, FF>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, FF, Z>(arg0, arg1, arg2, arg3, arg4, arg5, arg6) as FluxK<Z>

/**
 * Passes plus on two BigDecimal sources to the instance; how their elements are combined is
 * defined there.
 */
@JvmName("plus")
fun Kind<ForFluxK, BigDecimal>.plus(arg1: Kind<ForFluxK, BigDecimal>): FluxK<BigDecimal> =
  FluxK.applicative().run {
    // The label keeps the first source as the receiver, because inside run a bare this would be
    // the applicative instance.
    this@plus.plus(arg1) as FluxK<BigDecimal>
  }

/**
 * Seven sources plus the Tuple7 function; like the other map overloads, its JvmName is shared and
 * its arity keeps it distinct.
 */
@JvmName("map")
fun <A, B, C, D, E, FF, G, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Function1<Tuple7<A, B, C, D, E, FF, G>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, FF, G, Z>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7) as FluxK<Z>

@JvmName("map")
fun <A, B, C, D, E, FF, G, H, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>,
  arg8: Function1<Tuple8<A, B, C, D, E, FF, G, H>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, FF, G, H, Z>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8) as FluxK<Z>

/**
 * Nine sources go to a function taking Tuple9; the cast narrows only the outer Kind to FluxK.
 */
@JvmName("map")
fun <A, B, C, D, E, FF, G, H, I, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>,
  arg8: Kind<ForFluxK, I>,
  arg9: Function1<Tuple9<A, B, C, D, E, FF, G, H, I>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, FF, G, H, I, Z>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9) as FluxK<Z>

/**
 * Ten sources plus the function give eleven parameters, with arg10 as the Tuple10 combiner, the
 * largest map arity in this file.
 */
@JvmName("map")
fun <A, B, C, D, E, FF, G, H, I, J, Z> map(
  arg0: Kind<ForFluxK, A>,
  arg1: Kind<ForFluxK, B>,
  arg2: Kind<ForFluxK, C>,
  arg3: Kind<ForFluxK, D>,
  arg4: Kind<ForFluxK, E>,
  arg5: Kind<ForFluxK, FF>,
  arg6: Kind<ForFluxK, G>,
  arg7: Kind<ForFluxK, H>,
  arg8: Kind<ForFluxK, I>,
  arg9: Kind<ForFluxK, J>,
  arg10: Function1<Tuple10<A, B, C, D, E, FF, G, H, I, J>, Z>
): FluxK<Z> =
  FluxK.applicative().map<A, B, C, D, E, FF, G, H, I, J, Z>(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10) as FluxK<Z>

// A fresh instance on every call; all members come from the interface defaults.
fun FluxK.Companion.applicative(): FluxKApplicative =
  object : FluxKApplicative {}
