/*
 * Shows the settings menu. Button labels come from MenuViewModel's LiveData; three buttons
 * navigate to the connection, passwords and fields settings destinations, and the back button
 * triggers the activity's back handling. The view binding exists only between onCreateView and
 * onDestroyView, so the binding getter must stay inside that window.
 */
package com.garrolor.lagerbase.ui.settings.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.databinding.FragmentSettingsMenuBinding

class MenuFragment : Fragment() {

    private lateinit var viewModel: MenuViewModel
    private var _binding: FragmentSettingsMenuBinding? = null
    private var toastHandler: ToastMessages.Handler? = null
    /**
     * This non-null accessor throws if it is used before onCreateView sets _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this)[MenuViewModel::class.java]

        _binding = FragmentSettingsMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // This must follow inflate, because it needs the inflated binding's layoutForMessages
        // container.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)

        //bind
        viewModel.connectionButtonText.observe(viewLifecycleOwner) {
            // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls
            // the binding they write to.
            binding.connectionButtonText.text = it
        }
        viewModel.passwordsButtonText.observe(viewLifecycleOwner) {
            binding.passwordsButtonText.text = it
        }
        viewModel.fieldsButtonText.observe(viewLifecycleOwner) {
            binding.fieldsButtonText.text = it
        }
        viewModel.backButtonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        //events
        binding.connectionButton.setOnClickListener {
            findNavController().navigate(R.id.nav_settings_connection)
        }
        binding.passwordsButton.setOnClickListener {
            findNavController().navigate(R.id.nav_settings_passwords)
        }
        binding.fieldsButton.setOnClickListener {
            findNavController().navigate(R.id.nav_settings_fields)
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected while the fragment instance
        // itself may stay alive.
        _binding = null
    }
}
