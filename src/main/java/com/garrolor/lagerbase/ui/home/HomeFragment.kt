/*
 * Home screen fragment that shows four button labels taken from HomeViewModel LiveData and wires a
 * click action to each button. Login and info navigate directly through the fragment's
 * NavController. Settings goes through the host DrawerActivity's Navigate, so its password step
 * applies. Quit hands off to the activity's back handling. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.garrolor.lagerbase.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.databinding.FragmentHomeBinding
import com.garrolor.lagerbase.ui.drawer.DrawerActivity

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: HomeViewModel

    private lateinit var toastHandler: ToastMessages.Handler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so these
        // observers never write to a cleared binding.
        viewModel.loginButtonText.observe(viewLifecycleOwner) {
            binding.loginButtonText.text = it
        }

        viewModel.settingsButtonText.observe(viewLifecycleOwner) {
            binding.settingsButtonText.text = it
        }

        viewModel.quitButtonText.observe(viewLifecycleOwner) {
            binding.quitButtonText.text = it
        }

        viewModel.infoButtonText.observe(viewLifecycleOwner) {
            binding.infoButtonText.text = it
        }

        binding.loginButton.setOnClickListener {
            findNavController().navigate(R.id.nav_login)
        }

        binding.settingsButton.setOnClickListener {
            // If the host is not a DrawerActivity, or its navigate is null, the click does
            // nothing.
            val drawerActivity = activity as? DrawerActivity
            drawerActivity?.navigate?.toSettings()
        }

        binding.quitButton.setOnClickListener {
            // Quit runs the activity's back handling rather than calling Navigate.toQuit, so it
            // skips the quit password step.
            activity?.onBackPressed()
        }

        binding.infoButton.setOnClickListener {
            findNavController().navigate(R.id.nav_info)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }
}
