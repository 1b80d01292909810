/*
 * Screen for nudging the audio offset of the selected audio sink in steps of 10 with minus and
 * plus buttons. Each press updates the shared AudioOffsets value, writes it to the sink and shows
 * it formatted.
 */
package live.channels.tv.player.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import live.channels.tv.R
import unnamed.AudioOffsets
import unnamed.BaseActivity

class AudioOffsetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AudioOffsetFragment()).commit()
        }
    }

    class AudioOffsetFragment : Fragment(R.layout.fragment_audio_offset) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.findViewById<View>(R.id.btnOffsetMinus).setOnClickListener { change(-STEP) }
            view.findViewById<View>(R.id.btnOffsetPlus).setOnClickListener { change(STEP) }
            // A null sink index falls back to the first sink, which is the same one change writes
            // to.
            view.findViewById<TextView>(R.id.tvAudioSink).text = AudioOffsets.audioSinks[AudioOffsets.sinkIndex ?: 0].name
            // A zero change writes the current value to the sink and fills in the offset text
            // before any press.
            change(0)
            view.findViewById<View>(R.id.btnOffsetPlus).requestFocus()
        }

        private fun change(delta: Long) {
            // A null stored offset counts as 0, so the first plus press makes it 10.
            val offset = (AudioOffsets.offset ?: 0) + delta
            AudioOffsets.offset = offset
            AudioOffsets.audioSinks[AudioOffsets.sinkIndex ?: 0].setOffset(requireContext(), offset)
            requireView().findViewById<TextView>(R.id.tvAudioOffset).text = AudioOffsets.formatAudioOffset(this, offset.toInt())
        }
    }

    companion object {
        private const val STEP = 10L
    }
}
