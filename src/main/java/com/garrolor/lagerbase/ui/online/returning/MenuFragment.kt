/*
 * Shows the returning menu. It builds the view binding, shows three button labels from
 * MenuViewModel and the logged-in username from App.loginData, and sets up three buttons. The
 * commission and delivery buttons clear their stored screen data in App.navData before navigating,
 * and back hands off to the activity. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.returning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningMenuBinding

class MenuFragment : Fragment() {
    private var _binding: FragmentOnlineReturningMenuBinding? = null
    private var toastHandler : ToastMessages.Handler? = null
    /**
     * Non-null accessor that throws outside the span between onCreateView and onDestroyView,
     * because _binding is null at other times.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MenuViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the view model and its label data outlive each recreated
        // view.
        viewModel = ViewModelProvider(this).get(MenuViewModel::class.java)
        _binding = FragmentOnlineReturningMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler =
                ToastMessages.Handler.createByFragment(this@MenuFragment, binding.layoutForMessages)

        // Observers use viewLifecycleOwner, so they stop before onDestroyView nulls the binding
        // they write to.
        viewModel.commissionButtonText.observe(viewLifecycleOwner) { binding.commissionButtonText.text = it }
        viewModel.deliveryButtonText.observe(viewLifecycleOwner) { binding.deliveryButtonText.text = it }
        viewModel.backButtonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
        // A null login shows an empty username.
        App.loginData.observe(viewLifecycleOwner) { binding.loggedinUsername.text = it?.username ?: "" }

        binding.commissionButton.setOnClickListener{
            // Data for both commission screens is cleared before entering the first one.
            App.navData.returning.commission.commission1FragmentData.clear()
            App.navData.returning.commission.commission2FragmentData.clear()
            findNavController().navigate(R.id.nav_online_returning_commission1)
        }

        binding.deliveryButton.setOnClickListener{
            App.navData.returning.delivery.delivery1FragmentData.clear()
            findNavController().navigate(R.id.nav_online_returning_delivery1)
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        return root
    }
        override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
