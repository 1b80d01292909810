/*
 * Exposes the top-level function f127 as a reusable (Int) -> Int function value.
 */
package live.channels.tv.player.ui

import ar.tvplayer.core.util.f127

val F127Ref14: (Int) -> Int = ::f127
