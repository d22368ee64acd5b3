/*
 * Shows the saved application on the profile page as a sectioned list, built in two LiveData
 * steps. When the application changes, a flat array of titles and rows is built from it, the
 * current profile value and the view model's educations, vessels and crew agencies, and stored in
 * `applicationOptionsLiveData`. The second observer puts that array into the adapter and picks
 * between the list and the empty-state texts. The header decoration reads the same adapter, so
 * titles line up with rows. Both observers are tied to the view lifecycle and registered in
 * `onViewCreated`.
 */
package app.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.HeaderItemDecoration
import app.filter.dropdown.InfoItem
import app.filter.dropdown.PreloaderView
import app.ui.extensions.AppUtils
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.ApplicationEntity
import timber.log.Timber

/**
 * Shows the application as one flat list of String section titles, each followed by its InfoItem
 * rows. Sections with no rows are left out.
 */
class MeApplicationFragment : Fragment() {

    /**
     * NONE skips locking; ApplicationViewModelFactory runs on first access, which happens inside
     * onViewCreated.
     */
    private val applicationViewModel by lazy(LazyThreadSafetyMode.NONE, ApplicationViewModelFactory(this))

    /**
     * It is created on first read inside the application observer. This fragment reads only the
     * current value of `norlavoLiveData` and never observes it, so a later profile change alone
     * does not rebuild the rows.
     */
    private val profileViewModel by lazy(LazyThreadSafetyMode.NONE, ProfileViewModelFactory(this))

    /**
     * `attachToRoot` is false because the fragment itself adds the returned view to `container`.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_me_application_page, container, false)

    /**
     * This runs on each new view. Observers bound to `viewLifecycleOwner` are removed when that
     * view is destroyed, so a recreated view never receives duplicate callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // preloader
        run {
            // The preloader is created in code and sized to fill the whole ConstraintLayout.
            val preloader = PreloaderView(requireContext())
            preloader.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The preloader is added as the last child, so it is drawn over the earlier children
            // unless their elevation differs.
            requireView().findViewById<ConstraintLayout>(R.id.me_application_consl).addView(
                preloader
            )
        }
        // One adapter instance is shared by the RecyclerView, the header predicate and the
        // applicationOptionsLiveData callback.
        val infoAdapter = ApplicationInfoAdapter()
        // The adapter is set before the decoration is added. Every `findViewById` for this id
        // returns the same RecyclerView instance.
        requireView().findViewById<RecyclerView>(R.id.me_application_rv).apply {
            adapter = infoAdapter
        }

        // section titles are the String entries of the adapter
        val isStringItem = IsStringItemPredicate(infoAdapter)
        // Rows whose adapter item is a String are drawn as section headers; InfoItem rows are
        // ordinary rows.
        requireView().findViewById<RecyclerView>(R.id.me_application_rv).addItemDecoration(
            HeaderItemDecoration(
                requireView().findViewById(R.id.me_application_rv)
            ) {
                // Every header query from the decoration goes to the predicate, which was built
                // around the one shared adapter.
                isStringItem(it)
            }
        )

        // The argument is unused; rows are rebuilt from application, and the profile is fetched
        // once per call.
        applicationViewModel.applicationLiveData.observe(viewLifecycleOwner, { _: ApplicationEntity? ->
            val profile = profileViewModel.norlavoLiveData.value
            // Example: with a profile and only a birth date, this becomes [main title, name, city,
            // phone, birth date], 5 entries with the header at index 0.
            val segments: MutableList<Any> = mutableListOf()
            // Inside `run`, unqualified names such as `applicationLiveData`,
            // `applicationOptionsLiveData` and `vessels` resolve on `applicationViewModel` first.
            applicationViewModel.run {
                // With no application no rows are built; the null set here becomes an empty array
                // in the applicationOptionsLiveData callback.
                if (applicationLiveData.value == null) {
                    // `setValue` dispatches at once, so an active options observer receives null
                    // immediately. The `let` below is then skipped, because the application value
                    // is still null.
                    applicationOptionsLiveData.value = null
                }
                // This reads the LiveData value again instead of the callback argument. Inside,
                // `it` is the application until a nested lambda rebinds it.
                applicationLiveData.value?.let {
                    Timber.d("_application.value: ${applicationLiveData.value}")
                    // main info
                    val mainInfo = mutableListOf<InfoItem>()
                    // Profile rows have no empty check, so they appear whenever a profile exists,
                    // even with blank fields.
                    profile?.let {
                        // The name row joins first and last name with a single space between them.
                        mainInfo.add(
                            InfoItem(
                                "${context.getString(R.string.me_application_full_name)}:",
                                "${profile.first_name} ${profile.last_name}"
                            )
                        )
                        // Each label is its resource text followed by a colon, so a resource
                        // reading X is shown as "X:".
                        mainInfo.add(
                            InfoItem(
                                "${context.getString(R.string.me_application_city)}:",
                                profile.city
                            )
                        )
                        mainInfo.add(
                            InfoItem(
                                "${context.getString(R.string.me_application_phone)}:",
                                profile.phone
                            )
                        )
                    }
                    // Each application field is skipped when null or empty. Only the two dates
                    // pass through AppUtils.formatDate; other fields are shown as stored.
                    it.birth_date.let { value ->
                        if (!value.isNullOrEmpty())
                            // `AppUtils.formatDate` produces dd.MM.yyyy. `value` is non-empty
                            // here, so its empty-string result for null is never reached.
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_birth_date)}:",
                                    AppUtils.formatDate(it.birth_date)
                                )
                            )
                    }
                    // `readiness` is the only other date field, so it is formatted the same way as
                    // the birth date.
                    it.readiness.let { value ->
                        if (!value.isNullOrEmpty())
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_readiness)}:",
                                    AppUtils.formatDate(it.readiness)
                                )
                            )
                    }
                    it.citizenship.let { value ->
                        if (!value.isNullOrEmpty())
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_citizenship)}:",
                                    it.citizenship
                                )
                            )
                    }
                    it.marital_status.let { value ->
                        if (!value.isNullOrEmpty())
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_marital_status)}:",
                                    it.marital_status
                                )
                            )
                    }
                    // `salary_min` is shown exactly as stored, with no number or currency
                    // formatting.
                    it.salary_min.let { value ->
                        if (!value.isNullOrEmpty())
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_minimum_salary)}:",
                                    it.salary_min
                                )
                            )
                    }
                    it.address.let { value ->
                        if (!value.isNullOrEmpty())
                            mainInfo.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_home_address)}:",
                                    it.address
                                )
                            )
                    }
                    // A title is added only with at least one row, so no section is ever empty.
                    if (mainInfo.isNotEmpty()) {
                        // The title is added before its rows, so every header comes just before
                        // the items it labels in the flat list.
                        segments.add(context.getString(R.string.me_application_main_information))
                        segments.addAll(mainInfo)
                    }
                    // physicalState
                    val physicalState = mutableListOf<InfoItem>()
                    // Each physical field adds a row only when it is non-empty. For example, with
                    // only weight set, this section becomes a title plus one row.
                    it.height.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_height)}:",
                                    it.height
                                )
                            )
                    }
                    it.weight.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_weight)}:",
                                    it.weight
                                )
                            )
                    }
                    it.shoes.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_shoes)}:",
                                    it.shoes
                                )
                            )
                    }
                    it.clothes.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_clothes)}:",
                                    it.clothes
                                )
                            )
                    }
                    it.hair_color.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_hair_color)}:",
                                    it.hair_color
                                )
                            )
                    }
                    it.eye_color.let { value ->
                        if (!value.isNullOrEmpty())
                            physicalState.add(
                                InfoItem(
                                    "${context.getString(R.string.me_application_eye_color)}:",
                                    it.eye_color
                                )
                            )
                    }
                    // Sections keep a fixed order: main, physical, education, experience, crew
                    // agencies.
                    if (physicalState.isNotEmpty()) {
                        // If the main section was empty, this title ends up at index 0.
                        segments.add(context.getString(R.string.me_application_physical_state))
                        segments.addAll(physicalState)
                    }
                    // educations
                    val educations = mutableListOf<InfoItem>()
                    // A null or empty list adds neither title nor rows. Each title is
                    // getFacultyName plus a trailing colon.
                    applicationViewModel.educations?.let {
                        // The outer `let` drops a null list and this check drops an empty one; in
                        // both cases `segments` is left unchanged.
                        if (it.isNotEmpty()) {
                            // The row value is `getInstitutionName` of the same institution. There
                            // is one row per education, in list order.
                            it.forEach { edu ->
                                educations.add(
                                    InfoItem(
                                        "${getFacultyName(edu.institution, edu.speciality)}:",
                                        getInstitutionName(edu.institution)
                                    )
                                )
                            }
                            // The title goes in only after the rows are built, and ahead of them,
                            // which keeps the title-then-rows order.
                            segments.add(context.getString(R.string.me_application_education))
                            segments.addAll(educations)
                        }
                    }
                    // experience
                    val experience = mutableListOf<InfoItem>()
                    // Each row is titled with the vessel type and takes the rank as its value.
                    vessels?.let {
                        if (it.isNotEmpty()) {
                            // Vessel rows follow the list order; duplicates are not merged.
                            it.forEach { vessel ->
                                experience.add(
                                    InfoItem(
                                        "${getVesselTypeName(vessel.type)}:",
                                        getPositionName(vessel.rank)
                                    )
                                )
                            }
                            segments.add(context.getString(R.string.me_application_sea_going_exp))
                            segments.addAll(experience)
                        }
                    }
                    // crew agencies
                    val crewAgencies = mutableListOf<InfoItem>()
                    // Unlike `vessels`, this name is qualified explicitly; both resolve on the
                    // same view model.
                    applicationViewModel.crewAgencies?.let {
                        if (it.isNotEmpty()) {
                            // Here `it` is the agency, not the application; its name is the title
                            // and its city the value.
                            it.forEach {
                                // There is no empty check, so every agency gives a row even when
                                // its city is blank.
                                crewAgencies.add(
                                    InfoItem(
                                        "${it.name}:",
                                        it.city
                                    )
                                )
                            }
                            // Crew agencies come last, so their header is the final String in the
                            // array whenever any agency exists.
                            segments.add(context.getString(R.string.me_application_crew_agencies))
                            segments.addAll(crewAgencies)
                        }
                    }
                    // Example: main info with 4 rows plus 2 educations gives 1 + 4 + 1 + 2 = 8
                    // elements.
                    val segmentsArray = segments.toTypedArray()
                    // While the stored value is null, the `let` is skipped and the new array is
                    // always set.
                    applicationOptionsLiveData.value?.let {
                        // When the stored array already holds equal elements in the same order,
                        // the callback returns without setting applicationOptionsLiveData again.
                        if (applicationOptionsLiveData.value!!.contentEquals(segmentsArray)) {
                            return@observe
                        }
                    }
                    // `toTypedArray` is called again, so the stored array is a fresh copy equal in
                    // content to `segmentsArray`.
                    applicationOptionsLiveData.value = segments.toTypedArray()
                }
            }
        })

        applicationViewModel.applicationOptionsLiveData.observe(viewLifecycleOwner, { data: Any? ->
            val applicationData = (data ?: emptyArray<Any>()) as Array<Any>
            // `Arrays.toString` prints each element's `toString` for the debug log.
            Timber.d("applicationAdapterData: ${java.util.Arrays.toString(applicationData)}")
            // The whole list is replaced, so every row is rebound and header positions are
            // rechecked against the new items.
            infoAdapter.items = applicationData
            // Without this call the RecyclerView would keep showing the previous items.
            infoAdapter.notifyDataSetChanged()

            // The list and edit icon show only when updated_at differs from created_at; a null
            // application or equal timestamps shows the empty-state texts instead.
            if (applicationViewModel.applicationLiveData.value != null && applicationViewModel.applicationLiveData.value!!.updated_at != applicationViewModel.applicationLiveData.value!!.created_at) {
                // Both branches set all four views, so the result never depends on the previous
                // call.
                requireView().findViewById<ImageView>(R.id.me_application_main_info_edit_iv).visible()
                requireView().findViewById<RecyclerView>(R.id.me_application_rv).visible()
                // The views use `gone` rather than invisible, so hidden views take no space in the
                // layout.
                requireView().findViewById<TextView>(R.id.me_applications_empty_title_tv).gone()
                requireView().findViewById<TextView>(R.id.me_applications_empty_desc_tv).gone()
            } else {
                requireView().findViewById<ImageView>(R.id.me_application_main_info_edit_iv).gone()
                requireView().findViewById<RecyclerView>(R.id.me_application_rv).gone()
                requireView().findViewById<TextView>(R.id.me_applications_empty_title_tv).visible()
                requireView().findViewById<TextView>(R.id.me_applications_empty_desc_tv).visible()
            }
        })

        // The listener is set again on every new view. Navigation goes through the view model with
        // this action id.
        requireView().findViewById<ImageView>(R.id.me_application_main_info_edit_iv)
            .setOnClickListener {
                // The edit icon opens the application screen through this navigation action.
                applicationViewModel.navigate(R.id.action_meFragment_to_applicationFragment)
            }
    }
}
