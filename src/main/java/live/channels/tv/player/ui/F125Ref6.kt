/*
 * Exposes the top-level function f125 as a reusable (Int) -> Int function value.
 */
package live.channels.tv.player.ui

import ar.tvplayer.core.util.f125

val F125Ref6: (Int) -> Int = ::f125
