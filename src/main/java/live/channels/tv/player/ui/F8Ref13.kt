/*
 * Exposes the top-level function f8 as a reusable (Int) -> Int function value.
 */
package live.channels.tv.player.ui

import ar.tvplayer.core.util.f8

val F8Ref13: (Int) -> Int = ::f8
