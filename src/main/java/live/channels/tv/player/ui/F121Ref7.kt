/*
 * Exposes the top-level function f121 as a reusable (Int) -> Int function value.
 */
package live.channels.tv.player.ui

import ar.tvplayer.core.util.f121

val F121Ref7: (Int) -> Int = ::f121
