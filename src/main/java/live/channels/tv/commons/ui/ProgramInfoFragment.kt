/*
 * Shows one program's title, time range and description, with a close button. newInstance writes
 * the program's fields into the arguments under fixed keys, and argsOf reads them back into a
 * Program, so both must use the same keys. The view starts hidden while the view model fills in
 * the text, a runnable is posted to the view at the end of set-up, and show() reveals the view,
 * optionally with a fade.
 */
package live.channels.tv.commons.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import ar.tvplayer.core.ui.BaseFragment
import live.channels.tv.R
import unnamed.*

class ProgramInfoFragment : BaseFragment(R.layout.fragment_program_info) {
    class Args(@JvmField val program: Program)

    class Component(@JvmField val epgRepository: ProgramRepository)

    private val viewModel by lazy {
        ViewModelProvider(this, ProgramInfoViewModelFactory(ProgramInfoOwnerHolder(this)))[ProgramInfoViewModel::class.java]
    }

    fun getComponent() = Component(ProgramRepository)

    fun getFocusView(): View? = view?.findViewById(R.id.btnProgramInfoClose)

    // Does nothing once the view is gone. It fades from transparent to opaque only when the view
    // is becoming visible and animate is set.
    fun show(visible: Boolean, animate: Boolean) {
        val view = view ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && animate) {
            view.alpha = 0f
            view.animate().alpha(1f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.visibility = View.GONE
        viewModel.program.observe(viewLifecycleOwner) { program ->
            view.findViewById<TextView>(R.id.tvProgramTitle).text = program.title
            // FORMAT_SHOW_DATE and FORMAT_SHOW_TIME make the range show both the day and the clock
            // times of start and stop.
            view.findViewById<TextView>(R.id.tvProgramTime).text = DateUtils.formatDateRange(requireContext(), program.start,
                program.stop, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            view.findViewById<TextView>(R.id.tvProgramDescription).text = program.description
        }
        view.findViewById<View>(R.id.btnProgramInfoClose).setOnClickListener {
            // With entries on the back stack, the top one is popped; otherwise this fragment is
            // removed in a plain transaction.
            if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
            else parentFragmentManager.beginTransaction().remove(this).commit()
        }
        view.post(ProgramInfoShowRunnable(this))
    }

    companion object {
        @JvmStatic
        fun argsOf(fragment: ProgramInfoFragment): Args {
            // epgId and title must be present or the !! throws. A missing start or stop reads as
            // 0, and description may be null.
            val args = fragment.requireArguments()
            return Args(Program(args.getString("epgId")!!, args.getLong("start"), args.getLong("stop"),
                args.getString("title")!!, args.getString("description")))
        }

        fun newInstance(program: Program) = ProgramInfoFragment().apply {
            arguments = Bundle().apply {
                putString("epgId", program.epgId)
                putLong("start", program.start)
                putLong("stop", program.stop)
                putString("title", program.title)
                putString("description", program.description)
            }
        }
    }
}
