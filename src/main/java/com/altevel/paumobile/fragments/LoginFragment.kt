/*
 * Runs the login screen. It checks that the identity, the password and the terms switch are all
 * filled in, then asks the activity-scoped view model to log in, and shows a spinner in the login
 * button while it waits. Two observers handle the result. The error observer shows a dialog. The
 * data observer either saves the entered credentials and moves to the exams screen, or shows the
 * returned message and restores the button. The view binding only exists between onViewCreated and
 * onDestroyView, and every helper here reads through it.
 */
package com.altevel.paumobile.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.altevel.paumobile.R
import com.altevel.paumobile.databinding.FragmentLoginBinding
import com.altevel.paumobile.network.HttpHandler
import com.altevel.paumobile.util.getErrorString
import com.altevel.paumobile.util.showDialog
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginFragment : Fragment(R.layout.fragment_login) {

    /**
     * This view model is scoped to the activity, so other fragments of the same activity see the
     * same error and data values.
     */
    private val vm: SharedViewModel by activityViewModels()
    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws IllegalStateException if used before onViewCreated or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentLoginBinding.bind(view)

        binding.btnLogin.setOnClickListener { handleLogin() }

        vm.error.observe(viewLifecycleOwner) {
            // Marked as handled, so the exams list does not show this error again.
            if (it == HttpHandler.AlreadyHandled.code.toString()) return@observe
            showDialog(requireContext(), getErrorString(requireContext(), it))
            vm.errorHandled()

            // Turns the button back on after a failure so the user can try again.
            buttonLoading(false)
        }

        vm.data.observe(viewLifecycleOwner) { data ->

            if (data?.error == 0 || data?.error == 666666) {
                // Only error codes 0 and 666666 lead here. Any other code, or a null data value,
                // goes to the else branch.
                saveUser()
                Timber.d("JPS DATA OBSERVE NAVIGATE TO EXAMS ")
               // saveUser has already run at this point and read the input fields, so the fields
               // must still hold what was submitted.
               findNavController().navigate(R.id.action_loginFragment_to_examsFragment)
            } else {
                showDialog(requireContext(), data.msgError)

                buttonLoading(false)
            }
        }

        generateLinkableDisclaimer()

        generateLinkablePassword()

        // Because this runs in the view lifecycle scope, it is cancelled if the view is destroyed
        // during the one-second wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            binding.motionLayout.transitionToEnd()
        }
    }

    private fun generateLinkableDisclaimer() {
        // Generamos el link

        val m1 = getString(R.string.login_ive_read_and_accept_the)
        val link1 = getString(R.string.login_terms_and_conditions)
        val m2 = getString(R.string.login_and_the)
        val link2 = getString(R.string.login_privacy_policy)
        val m3 = getString(R.string.login_tail)
        val url1 = getString(R.string.url_terms)
        val url2 = getString(R.string.url_privacy)

        // The link texts and URLs come from resources. Any markup characters in those strings are
        // parsed as HTML by fromHtml.
        val linkableStatement = "$m1 <a href='$url1'>$link1</a> $m2 <a href='$url2'>$link2</a> $m3"

        // Html.fromHtml con flags solo existe desde API 24
        val linkedText =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    linkableStatement,
                    Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(linkableStatement)
            }

        binding.tvDisclaimer.text = linkedText
        // Without LinkMovementMethod the links are drawn but tapping them does nothing.
        binding.tvDisclaimer.movementMethod =
            LinkMovementMethod
                .getInstance()
    }

    /**
     * Builds the forgotten-password link the same way as the disclaimer, but with a single anchor.
     */
    private fun generateLinkablePassword() {
        val passLink = getString(R.string.forget_pass)
        val passUrl = getString(R.string.pass_url)

        val linkableStatement = "<a href='$passUrl'>$passLink</a>"

        val linkedText =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    linkableStatement,
                    Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(linkableStatement)
            }

        binding.tvForgetPass.text = linkedText
        binding.tvForgetPass.movementMethod =
            LinkMovementMethod
                .getInstance()
    }

    private fun handleLogin() {
        // Locale.ROOT gives case mapping that does not depend on the device locale. For example,
        // "abc" becomes "ABC", and then the append_identity resource is added to the end.
        var identity = binding.textInputLayoutIdentity.editText
            ?.text.toString().uppercase(Locale.ROOT)
        identity += getString(R.string.append_identity)
        val password = binding.textInputLayoutPassword.editText?.text.toString()

        // Default Language
        // Check si existe el lenguaje en available
        val languages =
            resources.getStringArray(R.array.available_languages)
        // Takes the device language code, such as "fr". If that code is not in
        // available_languages, default_language is used instead.
        var currentLanguage =
            Locale.getDefault().language
        val defaultLanguage = getString(R.string.default_language)
        if (!languages.contains(currentLanguage)) {
            currentLanguage = defaultLanguage
        }

        // The input fields are checked before the terms switch, so missing credentials are
        // reported first.
        if (!isInputValid()) {
            showDialog(requireContext(), getString(R.string.error_missing_login))
        } else if (!isDisclaimerChecked()) {
            showDialog(requireContext(), getString(R.string.error_missing_tos))
        } else {
            // Turning the button off first stops a second login from being sent while this one is
            // pending. The observers turn it back on.
            buttonLoading(true)
            vm.handleLogin(identity, password, currentLanguage)
        }
    }

    private fun buttonLoading(state: Boolean) {
        if (state) {
            binding.btnLogin.isEnabled = false
            binding.btnLogin.text = ""
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.btnLogin.isEnabled = true
            binding.btnLogin.text = getString(R.string.login)
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun isInputValid(): Boolean {
        val identity = binding.textInputLayoutIdentity.editText?.text.toString().uppercase(Locale.ROOT)
        val password = binding.textInputLayoutPassword.editText?.text.toString()

        // isBlank treats input that is only whitespace as empty.
        return (!identity.isBlank() && !password.isBlank())
    }

    private fun isDisclaimerChecked(): Boolean {
        return binding.swDisclaimer.isChecked
    }

    private fun saveUser() {
        // MainFragment reads this same preferences file and "user" key to choose the start screen.
        val sp = requireActivity().getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
        with(sp.edit()) {
            // The user is stored in the same form that was sent to login: upper-cased, with the
            // append_identity suffix.
            val user = binding.textInputLayoutIdentity.editText?.text.toString().uppercase(Locale.ROOT) + getString(R.string.append_identity)
            val password = binding.textInputLayoutPassword.editText?.text.toString()
            putString("user", user)
            putString("pass", password)
            apply()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view references, because the fragment can outlive
        // its view.
        _binding = null
    }
}
