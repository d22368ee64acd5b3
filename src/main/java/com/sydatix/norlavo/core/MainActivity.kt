/*
 * Hosts the navigation graph and decides the first screen. At setup it styles the window and reads
 * the stored refresh token; if the token has not expired, it moves from login to the vacancies
 * screen. It also observes vacancyFetchedEvents and opens the vacancy screen with the vacancy
 * passed as JSON. onNewIntent feeds that observer by asking the view model to fetch the vacancy
 * whose id arrives in the intent extras.
 */
package com.sydatix.norlavo.core

import android.content.Intent
import android.graphics.Color
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ui.AppViewModel
import app.callback.BaseActivity
import app.ui.common.TokenStorage
import app.vacancies.VacanciesViewModel
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : BaseActivity(R.layout.activity_main) {

    val appViewModel by viewModel<AppViewModel>()
    val vacancyViewModel by viewModel<VacanciesViewModel>()

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Navigation is not done here: the fetched result reaches the vacancyFetchedEvents observer
     * set up in initViews. The !! throws if the key is present but holds no String.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let {
            if (it.containsKey("vacancy_id")) {
                vacancyViewModel.fetchVacancy(it.getString("vacancy_id")!!)
            }
        }
    }

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT

        // Reading the lazy property makes Koin create the view model now, not on first real use.
        appViewModel
        appBarConfiguration = AppBarConfiguration(Navigation.findNavController(this, R.id.nav_host_fragment).graph)
        var isTokenSet = false
        TokenStorage(this).let {
            // exp is in seconds, so milliseconds are scaled by 0.001; e.g. at 1,700,000,000,000 ms
            // the current time is 1,700,000,000 s, so exp 1,699,999,999 counts as expired and
            // 1,700,000,000 still counts as valid.
            if (it.refreshToken != null && !(it.refreshToken!!.exp < System.currentTimeMillis() * 0.001)) {
                isTokenSet = true
            } else if (it.refreshToken != null) Timber.d(
                "not logged is set token: %s  is token out of date: %s",
                it.refreshToken == null,
                it.refreshToken!!.exp < System.currentTimeMillis() * 0.001
            ) else Timber.d("refresh token is null")
        }

        if (isTokenSet) {
            try {
                // Navigating by action throws if the current destination has no such action, for
                // example when the graph is no longer on login; the empty catch ignores that and
                // stays put.
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(
                    R.id.action_loginFragment_to_vacanciesFragment,
                    null,
                    null,
                    null
                )
            } catch (e: RuntimeException) {
            }
        }

        vacancyViewModel
            .vacancyFetchedEvents
            .observe(this, object : Observer<Any> {
                // The bundle carries Gson JSON of t under "vacancy"; a null t is serialized as the
                // text "null".
                override fun onChanged(t: Any?) {
                    val vacancy = t as Vacancy?
                    Timber.d("get vacancy on observer: $vacancy")

                    Navigation.findNavController(
                        this@MainActivity,
                        R.id.nav_host_fragment
                    ).navigate(
                        R.id.vacancyFragment,
                        bundleOf("vacancy" to Gson().toJson(t))
                    )
                }
            })
    }

    /**
     * appBarConfiguration is built from the whole graph, so only the graph's start destination is
     * treated as top level when going up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController: NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

}
