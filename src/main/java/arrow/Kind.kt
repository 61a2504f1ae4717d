package arrow

/**
 * The type constructor F applied to A: lets one interface speak of "a stream of A" for any F. It
 * holds no members; each F's own class implements it.
 */
interface Kind<out F, out A>
