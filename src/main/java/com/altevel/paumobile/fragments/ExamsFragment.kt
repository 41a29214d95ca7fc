/*
 * Shows the user's exam sittings grouped by academic year, using a SharedViewModel scoped to the
 * host activity. On view creation it reads the stored credentials, picks a language and calls
 * handleLogin, either on first load or on swipe-to-refresh. Observers carry the results. A
 * non-empty token triggers handleTexts. The alert text is shown with a capped height. Errors open
 * a dialog. Data fills the list and the action bar subtitle. Tapping a year opens a detail screen
 * with every sitting from that year.
 */
package com.altevel.paumobile.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.altevel.paumobile.MainActivity
import com.altevel.paumobile.R
import com.altevel.paumobile.adapters.ExamsAdapter
import com.altevel.paumobile.databinding.FragmentExamsBinding
import com.altevel.paumobile.model.Convocatoria
import com.altevel.paumobile.network.HttpHandler
import com.altevel.paumobile.util.Capitalize
import com.altevel.paumobile.util.getErrorString
import com.altevel.paumobile.util.showDialog
import java.util.Locale

class ExamsFragment : Fragment(R.layout.fragment_exams) {

    /**
     * activityViewModels shares one instance with the host activity, so data outlives this
     * fragment's view and the first-load check further down can skip a new request.
     */
    private val vm: SharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentExamsBinding.bind(view)

        /* Observers */
        vm.token.observe(
            viewLifecycleOwner
        ) { token ->
            if (token != "") {
                // Runs only for a non-empty token value; any other emission is ignored.
                vm.handleTexts()
            }
        }

        vm.alert.observe(
            viewLifecycleOwner
        ) { texto ->
            if (texto.texto.isNotEmpty()) {
                binding.alertText.text = texto.texto
                binding.alertText.visibility = View.VISIBLE
                // Sizing comes after the text is set, because the new height is only known after
                // the next layout pass.
                sizeAlertText()
            } else {
                binding.alertText.visibility = View.GONE
            }
        }

        vm.error.observe(viewLifecycleOwner) {
            // errorHandled() below sets the AlreadyHandled code, which comes back here.
            if (it == HttpHandler.AlreadyHandled.code.toString()) return@observe
            showDialog(requireContext(), getErrorString(requireContext(), it))
            binding.swipeContainer.isRefreshing = false
            // Resetting the error stops the same dialog from reappearing when LiveData replays its
            // last value to a re-attached observer.
            vm.errorHandled()
        }

        vm.data.observe(
            viewLifecycleOwner
        ) { convocatorias ->
            if (convocatorias.error == 666666) {
                // Only that error value shows the error view. Any other value hides it with
                // INVISIBLE, which keeps its space in the layout.
                binding.examsError.visibility = View.VISIBLE
            } else {
                binding.examsError.visibility = View.INVISIBLE
            }
            // Stops the spinner, whether a pull started it or the first load.
            binding.swipeContainer.isRefreshing = false

            (activity as AppCompatActivity).supportActionBar?.subtitle =
                convocatorias.usuario.nombre.lowercase().Capitalize() + " " +
                        convocatorias.usuario.apellido1.lowercase().Capitalize() + " " +
                        convocatorias.usuario.apellido2.lowercase().Capitalize()

        /* RecyclerView */
            binding.rvExams.layoutManager = LinearLayoutManager(context)

            val itemDecor = DividerItemDecoration(binding.rvExams.context, DividerItemDecoration.VERTICAL)
            // Data can arrive more than once, and this guard keeps a single divider instead of
            // adding one per update.
            if (binding.rvExams.itemDecorationCount == 0) binding.rvExams.addItemDecoration(itemDecor)
            // The adapter gets one representative sitting per academic year, in descending order,
            // so sittings in years A, B, A become two rows.
            binding.rvExams.adapter = ExamsAdapter(
                convocatorias.convocatorias
                    .distinctBy { it.anoAcademico }
                    .sortedByDescending { it.anoAcademico }
            ) {
                // The click gives back only the representative row. Filtering the full list by its
                // year recovers every sitting of that year.
                onClick(convocatorias.convocatorias.filter { n -> n.anoAcademico == it.anoAcademico })
            }
        }

        /* SwipeRefreshLayout */
        val swipeContainer = binding.swipeContainer
        swipeContainer.setColorSchemeResources(R.color.colorPrimary)

        val sharedPreferences = requireActivity().getSharedPreferences(
            "SIGMAPAU", Context.MODE_PRIVATE
        )

        // Missing keys fall back to empty strings, so the !! cannot throw here.
        val user = sharedPreferences.getString("user", "")!!
        val pass = sharedPreferences.getString("pass", "")!!

        val languages = swipeContainer.resources.getStringArray(R.array.available_languages)
        var lang = Locale.getDefault().language.lowercase()
        val defValue = getString(R.string.default_language)
        // The device language is sent only if it is listed in available_languages. Otherwise the
        // default_language string is used.
        if (!languages.contains(lang)) lang = defValue

        swipeContainer.setOnRefreshListener {
            vm.handleLogin(user, pass, lang)
        }

        // Requests data only when the shared model holds none. Otherwise the observers receive the
        // cached value without a request.
        if (vm.data.value == null) {
            swipeContainer.isRefreshing = true
            vm.handleLogin(user, pass, lang)
        }
    }

    private fun sizeAlertText() {
        // Rebinds the current view and returns quietly if it is already gone.
        val binding = view?.let { FragmentExamsBinding.bind(it) } ?: return
        // Measurement waits for a layout pass, since the alert's height is not final until then.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Calculate layout
                val alertHeight = binding.alertText.height
                val metrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // The alert is capped at a quarter of the screen height. On a 2000 px screen the
                // cap is 500, so a 600 px alert scrolls within 500 and a 300 px one wraps its
                // content.
                val maxHeight = metrics.heightPixels / 4

                // Set the layout
                val params = binding.alertScrollLayout.layoutParams
                if (alertHeight > maxHeight) {
                    params.height = maxHeight
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.alertScrollLayout.layoutParams = params

                // Remove the listener once the layout is set
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun onClick(exams: List<Convocatoria>) {
        findNavController().navigate(
            R.id.action_examsFragment_to_examsDetailFragment,
            bundleOf("list" to exams)
        )
    }

    private fun removeUser() {
        val sharedPref = requireActivity().getSharedPreferences(
            "SIGMAPAU", Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            clear()
            apply()
        }

        // Start Main Activity
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)

        activity?.finish()
    }
}
