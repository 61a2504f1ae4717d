package arrow.effects.reactor

import arrow.Kind
import reactor.core.publisher.Flux

/** The F of Kind<F, A> for FluxK; it is only a type and has no instances. */
class ForFluxK private constructor()

/** A Reactor Flux seen as a Kind, so that the applicative can take and return it. */
data class FluxK<A>(val flux: Flux<A>) : Kind<ForFluxK, A> {
  /**
   * Left empty so extensions can hang off it, as FluxK.applicative() in the tests does.
   */
  companion object
}
