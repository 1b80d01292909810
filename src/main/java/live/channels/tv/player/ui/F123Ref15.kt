/*
 * Exposes the top-level function f123 as a reusable (Int) -> Int function value.
 */
package live.channels.tv.player.ui

import ar.tvplayer.core.util.f123

val F123Ref15: (Int) -> Int = ::f123
