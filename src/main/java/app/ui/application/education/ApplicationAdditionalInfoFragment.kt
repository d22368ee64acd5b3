/*
 * Shows and saves the free-text additional info of the application that this page shares with the
 * other application pages through one view model. The text field is filled from
 * applicationLiveData each time it changes. When saveSixthPageEvent fires, the field's current
 * text is copied into the stored application and passed to updateApplication.
 */
package app.ui.application.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.ui.extensions.getInputText
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ApplicationAdditionalInfoFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * getSharedViewModel returns the view model owned by the host activity, so this page edits the
     * same application object as its sibling pages.
     */
    private val viewModel: ApplicationViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.applicationLiveData.observe(viewLifecycleOwner, Observer {
            val et = requireView().findViewById<TextInputEditText>(R.id.me_application_additional_info_et)
            // A null application passes null to setText, which leaves the field empty.
            et.setText(it?.additional_info)
        })

        // Store the entered text whenever the view model asks for a save
        viewModel.saveSixthPageEvent.observe(viewLifecycleOwner, Observer({
            val til = requireView().findViewById<TextInputLayout>(R.id.me_application_additional_info_til)
            val additionalInfo = til.getInputText()
            // The `!!` makes a save throw unless applicationLiveData already holds an application,
            // so a save must never be requested before the application has loaded.
            val entity = viewModel.applicationLiveData.value!!.copy(additional_info = additionalInfo)
            viewModel.updateApplication(entity, false)
        }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me_application_additional_info_page, container, false)
    }
}
