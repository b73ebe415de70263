/*
 * Builds the online main menu: it inflates the view binding, binds seven button labels from
 * MenuViewModel's LiveData and the logged-in username from App.loginData, and attaches one click
 * handler per button. Most handlers clear their flow's part of the shared App.navData before
 * navigating. The binding exists only between onCreateView and onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.menu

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
import com.garrolor.lagerbase.databinding.FragmentOnlineMenuBinding
import com.garrolor.lagerbase.ui.drawer.DrawerActivity

class MenuFragment : Fragment() {

    private lateinit var viewModel: MenuViewModel
    private var _binding: FragmentOnlineMenuBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var toastHandler: ToastMessages.Handler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel =
            ViewModelProvider(this).get(MenuViewModel::class.java)

        _binding = FragmentOnlineMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Messages appear inside binding.layoutForMessages, so this must run after inflation.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so they
        // never write into a cleared binding.
        viewModel.incomingButtonText.observe(viewLifecycleOwner) {
            binding.incomingButtonText.text = it
        }
        viewModel.orderButtonText.observe(viewLifecycleOwner) {
            binding.orderButtonText.text = it
        }
        viewModel.relocateButtonText.observe(viewLifecycleOwner) {
            binding.relocateButtonText.text = it
        }
        viewModel.returnButtonText.observe(viewLifecycleOwner) {
            binding.returnButtonText.text = it
        }
        viewModel.inventoryButtonText.observe(viewLifecycleOwner) {
            binding.inventoryButtonText.text = it
        }
        viewModel.stockButtonText.observe(viewLifecycleOwner) {
            binding.stockButtonText.text = it
        }
        viewModel.logoutButtonText.observe(viewLifecycleOwner) {
            binding.logoutButtonText.text = it
        }

        // A null login value blanks the label instead of keeping an older name.
        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }

        with(binding){
            incomingButton.setOnClickListener {
                // Nulls every incoming field before navigating, so values from an earlier pass are
                // not carried in.
                with(App.navData.incoming) {
                    article.value = null
                    articleBez.value = null
                    articlenumberValue.value = null
                    articledescriptionValue.value = null
                    referenceValue.value = null
                }
                findNavController().navigate(R.id.nav_online_incoming_article)
            }

            orderButton.setOnClickListener {
                App.navData.order.clear()
                findNavController().navigate(R.id.nav_online_order_picking1)
            }

            relocateButton.setOnClickListener {
                App.navData.relocate.articleFragmentData.clear()
                findNavController().navigate(R.id.nav_online_relocate_article)
            }

            returnButton.setOnClickListener {
                findNavController().navigate(R.id.nav_online_returning_menu)
            }

            inventoryButton.setOnClickListener {
                // Inventory opens through the host DrawerActivity, not the nav controller; under
                // any other activity the click only clears the data.
                App.navData.inventory.articleFragmentData.clear()
                (activity as? DrawerActivity)?.navigate?.toInventory()
            }

            stockButton.setOnClickListener {
                findNavController().navigate(R.id.nav_online_instock_menu)
            }

            logoutButton.setOnClickListener {
                // Logout is just a back press on the host activity; nothing here clears
                // App.loginData.
                activity?.onBackPressed()
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the reference is
        // dropped here.
        _binding = null
    }
}
