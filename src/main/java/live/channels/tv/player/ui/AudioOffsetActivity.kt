package live.channels.tv.player.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import live.channels.tv.R
import unnamed.AudioOffsets
import unnamed.AudioSink
import unnamed.BaseActivity

/** Sets the audio offset of an audio output; it opens on the output and offset AudioOffsets holds. */
class AudioOffsetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AudioOffsetFragment()).commit()
        }
    }

    /** Minus and plus change the offset of the output shown, which is stored for it at once; the output button goes to the next. */
    class AudioOffsetFragment : Fragment(R.layout.fragment_audio_offset) {
        private val sinks: List<AudioSink> get() = AudioOffsets.audioSinks.ifEmpty { AudioSink.all(requireContext()) }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.findViewById<View>(R.id.btnOffsetMinus).setOnClickListener { change(-STEP) }
            view.findViewById<View>(R.id.btnOffsetPlus).setOnClickListener { change(STEP) }
            view.findViewById<View>(R.id.btnAudioSink).setOnClickListener {
                val index = ((AudioOffsets.sinkIndex ?: 0) + 1) % sinks.size
                AudioOffsets.sinkIndex = index
                AudioOffsets.offset = sinks[index].offset(requireContext())
                show()
            }
            show()
            view.findViewById<View>(R.id.btnOffsetPlus).requestFocus()
        }

        private fun change(delta: Long) {
            val offset = (AudioOffsets.offset ?: 0) + delta
            AudioOffsets.offset = offset
            sinks[AudioOffsets.sinkIndex ?: 0].setOffset(requireContext(), offset)
            show()
        }

        private fun show() {
            val view = requireView()
            view.findViewById<TextView>(R.id.btnAudioSink).text = sinks[AudioOffsets.sinkIndex ?: 0].name
            view.findViewById<TextView>(R.id.tvAudioOffset).text =
                AudioOffsets.formatAudioOffset(this, (AudioOffsets.offset ?: 0).toInt())
        }
    }

    companion object {
        private const val STEP = 10L
    }
}
