package com.sydatix.norlavo

import androidx.recyclerview.widget.RecyclerView
import app.network.auth.NorlavoApiClient
import app.vacancies.VacancyAdapter
import com.sydatix.norlavo.network.data.Vacancy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 9: the vacancy list, search, filter sheet, detail and apply, from the app's start. */
class VacancyJobsTest : AppJobsTest() {
    private fun list(): RecyclerView = view(R.id.vacancies_rv)
    private fun shownVacancies(): List<Vacancy> = (list().adapter as VacancyAdapter).vacancies

    /** The profile a seaman made earlier, through the API. */
    private fun createProfile(first: String, last: String) {
        fun part(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())
        val api = NorlavoApiClient().apiService
        val photo = MultipartBody.Part.createFormData("photo", "me.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        val created = api.storeNorlavo(part(first), part(last), part("+380501112233"), part("Odesa"),
            part("1"), part("1"), part("1"), photo).execute()
        assertTrue(created.errorBody()?.string() ?: "", created.isSuccessful)
    }

    @Test
    fun listGreetsAndPagesOnScrolling() {
        signIn("sailor@example.com")
        createProfile("Ivan", "Petrenko")
        startApp()
        waitUntil("first page") { shownVacancies().size == 10 }
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        assertEquals("Hello, Ivan Petrenko", text(R.id.vacancies_user_tv))

        list().scrollToPosition(9)
        waitUntil("second page") { shownVacancies().size == 20 }
        assertEquals(20, shownVacancies().map { it.id }.distinct().size)
    }
}
