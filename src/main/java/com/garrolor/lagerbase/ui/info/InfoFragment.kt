/*
 * Fills an information screen with eight text values supplied by InfoViewModel and offers a back
 * button. onCreateView gets the fragment-scoped view model, inflates the binding, sets up the
 * message and wait handlers on the binding's message layout, then ties each LiveData to one text
 * view. The observers are bound to the view lifecycle, and onDestroyView drops the binding, so any
 * binding use belongs between those two callbacks.
 */
package com.garrolor.lagerbase.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.databinding.FragmentInfoBinding

class InfoFragment : Fragment() {

    private lateinit var viewModel: InfoViewModel

    private var _binding: FragmentInfoBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var toastHandler: ToastMessages.Handler
    private var waitHandler: WaitHandler?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the model to this fragment keeps it, and the values it set in init, across view
        // recreation and configuration changes.
        viewModel = ViewModelProvider(this).get(InfoViewModel::class.java)

        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //toast messages
        toastHandler = ToastMessages.Handler.createByFragment(
            this,
            binding.layoutForMessages
        )
        // This reads the layout from the toast handler, so it must run after that handler is
        // created.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)


        //########## live data ##################################################################

        //observe changed data in viewModel
        viewModel.info_company.observe(viewLifecycleOwner, Observer {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, before _binding is nulled. LiveData delivers the current value as soon as
            // an observer becomes active, so values set in the model's init appear without further
            // calls.
            binding.textCompany.text = it
        })

        viewModel.info_contact1.observe(viewLifecycleOwner, Observer {
            binding.textContact1.text = it
        })

        viewModel.info_contact2.observe(viewLifecycleOwner, Observer {
            binding.textContact2.text = it
        })

        viewModel.info_deviceid.observe(viewLifecycleOwner, Observer {
            binding.textProductDeviceID.text = it
        })

        viewModel.info_productname.observe(viewLifecycleOwner, Observer {
            binding.textProductName.text = it
        })

        viewModel.info_productversion.observe(viewLifecycleOwner, Observer {
            binding.textProductVersion.text = it
        })

        viewModel.info_street.observe(viewLifecycleOwner, Observer {
            binding.textStreet.text = it
        })

        viewModel.info_zipandcity.observe(viewLifecycleOwner, Observer {
            binding.textZipAndCity.text = it
        })

        //###### click listener #################################################################

        binding.backButton.setOnClickListener {
            // When the fragment is not attached, activity is null and the click does nothing.
            activity?.onBackPressed()
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may live on, for example
        // on the back stack.
        _binding = null
    }
}
