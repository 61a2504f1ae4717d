/*
 * Holds fixed-size groups of values that the FluxK applicative builds when it pairs streams, one
 * field per position. As data classes they compare by field values and destructure by position.
 * The applicative's lambdas and the tests' expected lists both rely on that.
 */
package arrow.core

// Plain products of 2 to 10 values, in the order given.
data class Tuple2<out A, out B>(val a: A, val b: B)
data class Tuple3<out A, out B, out C>(val a: A, val b: B, val c: C)
data class Tuple4<out A, out B, out C, out D>(val a: A, val b: B, val c: C, val d: D)
data class Tuple5<out A, out B, out C, out D, out E>(val a: A, val b: B, val c: C, val d: D, val e: E)
data class Tuple6<out A, out B, out C, out D, out E, out FF>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: FF)
data class Tuple7<out A, out B, out C, out D, out E, out FF, out G>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: FF, val g: G)
data class Tuple8<out A, out B, out C, out D, out E, out FF, out G, out H>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: FF, val g: G, val h: H)
data class Tuple9<out A, out B, out C, out D, out E, out FF, out G, out H, out I>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: FF, val g: G, val h: H, val i: I)
/**
 * Tuple10 is the widest here, and both the applicative's chain of flattening product steps and its
 * tupled overloads end with it.
 */
data class Tuple10<out A, out B, out C, out D, out E, out FF, out G, out H, out I, out J>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: FF, val g: G, val h: H, val i: I, val j: J)
