/*
 * Shows a menu with article, location and back buttons plus the logged-in username. Labels come
 * from MenuViewModel live data and the name from App.loginData, all observed against the view
 * lifecycle. Article and location navigate to their destinations, while back defers to the
 * activity.
 */
package com.garrolor.lagerbase.ui.online.instock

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
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockMenuBinding

class MenuFragment : Fragment() {

private var _binding: FragmentOnlineInstockMenuBinding? = null

// This property is only valid between onCreateView and
// onDestroyView.
private val binding get() = _binding!!
private lateinit var viewModel: MenuViewModel
private lateinit var toastHandler: ToastMessages.Handler

override fun onCreateView(
inflater: LayoutInflater,
container: ViewGroup?,
savedInstanceState: Bundle?
): View {
viewModel = ViewModelProvider(this).get(MenuViewModel::class.java)

_binding = FragmentOnlineInstockMenuBinding.inflate(inflater, container, false)
val root: View = binding.root
// Relies on the inflated binding for its message layout, so it must come after inflate.
toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)

viewModel.articleButtonText.observe(viewLifecycleOwner) {
    binding.articleButtonText.text = it
}
viewModel.locationButtonText.observe(viewLifecycleOwner) {
    binding.locationButtonText.text = it
}
viewModel.backButtonText.observe(viewLifecycleOwner) {
    binding.backButtonText.text = it
}
App.loginData.observe(viewLifecycleOwner) {
    // Without login data the name is cleared to an empty string.
    binding.loggedinUsername.text = it?.username ?: ""
}

binding.articleButton.setOnClickListener {
    findNavController().navigate(R.id.nav_online_instock_article)
}
binding.locationButton.setOnClickListener {
    findNavController().navigate(R.id.nav_online_instock_location)
}
binding.backButton.setOnClickListener {
    this.activity?.onBackPressed()
}

return root
}

override fun onDestroyView() {
super.onDestroyView()
// Observers tied to viewLifecycleOwner are removed as the view is destroyed, so none of them
// reaches the binding getter after this.
_binding = null
}
}
