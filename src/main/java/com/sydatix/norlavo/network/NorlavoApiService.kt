/*
 * Declares the app's REST endpoints for Retrofit: each method maps to one HTTP request and returns
 * a Call that does nothing until the caller executes or enqueues it. The endpoints cover auth and
 * account, the application form with its agency, education and experience records, vacancies,
 * certificates, seamen profiles, premiums, notifications and reviews. Those records nest under an
 * application-form id, so that id must be known first. Their store methods return the created
 * record, whose id the later update and delete calls take.
 */
package com.sydatix.norlavo.network

import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.database.entity.ApplicationEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity
import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.database.entity.PremiumEntity
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.data.AutofillFields
import com.sydatix.norlavo.network.data.CertificateRequest
import com.sydatix.norlavo.network.data.ConfirmEmail
import com.sydatix.norlavo.network.data.DeviceToken
import com.sydatix.norlavo.network.data.ForgotPassword
import com.sydatix.norlavo.network.data.Login
import com.sydatix.norlavo.network.data.NotificationRequest
import com.sydatix.norlavo.network.data.PremiumRequest
import com.sydatix.norlavo.network.data.Refresh
import com.sydatix.norlavo.network.data.ResetPassword
import com.sydatix.norlavo.network.data.Review
import com.sydatix.norlavo.network.data.User
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.network.data.VacancyRequest
import com.sydatix.norlavo.network.response.ApplicationUpdateResponse
import com.sydatix.norlavo.network.response.CertificatesResponse
import com.sydatix.norlavo.network.response.LoginResponse
import com.sydatix.norlavo.network.response.MessageResponse
import com.sydatix.norlavo.network.response.NotificationsResponse
import com.sydatix.norlavo.network.response.OrderCertificateResponse
import com.sydatix.norlavo.network.response.PasswordResponse
import com.sydatix.norlavo.network.response.PremiumPaymentResponse
import com.sydatix.norlavo.network.response.ReviewsResponse
import com.sydatix.norlavo.network.response.VacanciesResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, and the paths have no
 * leading slash, so they resolve against the base URL given to the Retrofit builder.
 */
interface NorlavoApiService {

    /**
     * Sends the extra No-Authentication header on register. Login, reset, verify and forgot carry
     * it too, while refresh, logout and every other call do not, so any client code that reads
     * that header can tell these calls apart.
     */
    @Headers("No-Authentication: true")
    @POST("auth/register")
    fun register(
        @Body registerParams: Login
    ): Call<LoginResponse>

    @Headers("No-Authentication: true")
    @POST("auth")
    fun login(
        @Body loginParams: Login
    ): Call<LoginResponse>

    /**
     * Posts a Refresh body without the No-Authentication header and parses the same LoginResponse
     * that login and register return.
     */
    @POST("auth/refresh")
    fun refresh(
        @Body refreshParams: Refresh
    ): Call<LoginResponse>

    @Headers("No-Authentication: true")
    @POST("auth/password")
    fun reset(
        @Body resetPasswordParams: ResetPassword
    ): Call<PasswordResponse>

    @Headers("No-Authentication: true")
    @POST("auth/password/verify")
    fun verify(
        @Body confirmParams: ConfirmEmail
    ): Call<PasswordResponse>

    @Headers("No-Authentication: true")
    @POST("auth/password/forgot")
    fun forgot(
        @Body forgotPasswordParams: ForgotPassword
    ): Call<PasswordResponse>

    @POST("auth/logout")
    fun logout(): Call<MessageResponse>

    @GET("auth/me")
    fun me(): Call<User>

    @GET("settings")
    fun getAutofillFields(): Call<AutofillFields>

    @PUT("auth/device-token")
    fun updateDeviceToken(@Body token: DeviceToken): Call<MessageResponse>

    @GET("application-forms/{id}")
    fun getApplication(
        @Path("id") id: String
    ): Call<ApplicationEntity>

    /**
     * The multipart update is sent as POST with _method=PUT in the query, so a server that honours
     * that override routes it as an update. Retrofit leaves out any null RequestBody part, so only
     * the fields given are sent. delete_src is a plain Boolean, encoded by the configured
     * converter, and is always sent. The address part is filled from the home_address parameter.
     */
    @Multipart
    @POST("application-forms/{id}?_method=PUT")
    fun updateApplication(
        @Path("id") id: String,
        @Part("birth_date") birth_date: RequestBody?,
        @Part("readiness") readiness: RequestBody?,
        @Part("citizenship") citizenship: RequestBody?,
        @Part("marital_status") marital_status: RequestBody?,
        @Part("address") home_address: RequestBody?,
        @Part("salary_min") salary_min: RequestBody?,
        @Part("height") height: RequestBody?,
        @Part("weight") weight: RequestBody?,
        @Part("shoes") shoes: RequestBody?,
        @Part("clothes") clothes: RequestBody?,
        @Part("hair_color") hair_color: RequestBody?,
        @Part("eye_color") eye_color: RequestBody?,
        @Part("additional_info") additional_info: RequestBody?,
        @Part("delete_src") delete_src: Boolean,
        @Part photo: MultipartBody.Part?
    ): Call<ApplicationUpdateResponse>

    /**
     * Creates an agency row under form id and returns the stored row. Its id is the agency_id that
     * updateAgency and deleteAgency need, and education and experience follow the same store,
     * update and delete pattern.
     */
    @POST("application-forms/{id}/crew-agencies")
    fun storeAgency(
        @Path("id") id: String,
        @Body agencyEntity: ApplicationCrewAgencyEntity?,
    ): Call<ApplicationCrewAgencyEntity>

    @PUT("application-forms/{id}/crew-agencies/{agency_id}")
    fun updateAgency(
        @Path("id") id: String,
        @Path("agency_id") agency_id: String,
        @Body agencyEntity: ApplicationCrewAgencyEntity?,
    ): Call<MessageResponse>

    @DELETE("application-forms/{id}/crew-agencies/{agency_id}")
    fun deleteAgency(
        @Path("id") id: String,
        @Path("agency_id") agency_id: String,
    ): Call<MessageResponse>

    @POST("application-forms/{id}/education")
    fun storeEducation(
        @Path("id") id: String,
        @Body educationEntity: ApplicationEducationEntity?,
    ): Call<ApplicationEducationEntity>

    @DELETE("application-forms/{id}/education/{education_id}")
    fun deleteEducation(
        @Path("id") id: String,
        @Path("education_id") education_id: String,
    ): Call<MessageResponse>

    @PUT("application-forms/{id}/education/{education_id}")
    fun updateEducation(
        @Path("id") id: String,
        @Path("education_id") education_id: String,
        @Body educationEntity: ApplicationEducationEntity?,
    ): Call<MessageResponse>

    /**
     * Vessel records live under the experience path, with vessel_id filling its placeholder in
     * update and delete.
     */
    @POST("application-forms/{id}/experience")
    fun storeVessel(
        @Path("id") id: String,
        @Body vesselEntity: ApplicationVesselEntity?,
    ): Call<ApplicationVesselEntity>

    @DELETE("application-forms/{id}/experience/{vessel_id}")
    fun deleteVessel(
        @Path("id") id: String,
        @Path("vessel_id") vessel_id: String,
    ): Call<MessageResponse>

    @PUT("application-forms/{id}/experience/{vessel_id}")
    fun updateVessel(
        @Path("id") id: String,
        @Path("vessel_id") vessel_id: String,
        @Body vesselEntity: ApplicationVesselEntity?,
    ): Call<MessageResponse>

    /**
     * Null query values are left out of the URL, so getVacancies(2, null, null, "cook", null,
     * null, null) requests vacancies?page=2&search=cook.
     */
    @GET("vacancies")
    fun getVacancies(
        @Query("page") page: Int?,
        @Query("position") position: Int?,
        @Query("fleet") fleet: Int?,
        @Query("search") search: String?,
        @Query("request_status") request_status: String?,
        @Query("order_by") order_by: String?,
        @Query("order") order: String?,
    ): Call<VacanciesResponse>

    @GET("vacancies/{id}")
    fun getVacancy(
        @Path("id") id: String,
    ): Call<Vacancy>

    @GET("certificates")
    fun getCertificates(): Call<CertificatesResponse>

    /**
     * Type, number, place_of_issue and expires_at are required bodies. A null name or category is
     * omitted, and src may be null to store a certificate without a file.
     */
    @Multipart
    @POST("certificates")
    fun storeCertificate(
        @Part("type") type: RequestBody,
        @Part("name") name: RequestBody?,
        @Part("category") category: RequestBody?,
        @Part("number") number: RequestBody,
        @Part("place_of_issue") place_of_issue: RequestBody,
        @Part("expires_at") expires_at: RequestBody,
        @Part src: MultipartBody.Part?,
    ): Call<NorlavoCertificateEntity>

    /**
     * Takes the same fields as storeCertificate and is sent as POST with _method=PUT. A null file
     * part leaves only the text fields in the request.
     */
    @Multipart
    @POST("certificates/{id}?_method=PUT")
    fun updateCertificate(
        @Path("id") id: String,
        @Part("type") type: RequestBody,
        @Part("name") name: RequestBody?,
        @Part("category") category: RequestBody?,
        @Part("number") number: RequestBody,
        @Part("place_of_issue") place_of_issue: RequestBody,
        @Part("expires_at") expires_at: RequestBody,
        @Part certificate: MultipartBody.Part?,
    ): Call<NorlavoCertificateEntity>

    @DELETE("certificates/{id}")
    fun deleteCertificate(
        @Path("id") id: String,
    ): Call<MessageResponse>

    /**
     * Creating a norlavo requires a photo part. updateNorlavo takes it as nullable.
     */
    @Multipart
    @POST("seamen")
    fun storeNorlavo(
        @Part("first_name") first_name: RequestBody,
        @Part("last_name") last_name: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("city") city: RequestBody,
        @Part("position") position: RequestBody,
        @Part("english") english: RequestBody,
        @Part("fleet") fleet: RequestBody,
        @Part photo: MultipartBody.Part?,
    ): Call<NorlavoEntity>

    /**
     * Takes the same required text parts as storeNorlavo plus the seaman id in the path. The photo
     * part is optional, and the call goes through the _method=PUT override.
     */
    @Multipart
    @POST("seamen/{id}?_method=PUT")
    fun updateNorlavo(
        @Path("id") norlavo_id: String,
        @Part("first_name") first_name: RequestBody,
        @Part("last_name") last_name: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("city") city: RequestBody,
        @Part("position") position: RequestBody,
        @Part("english") english: RequestBody,
        @Part("fleet") fleet: RequestBody,
        @Part photo: MultipartBody.Part?
    ): Call<NorlavoEntity>

    /**
     * The per_page value is fixed in the path, and the reply is parsed as a bare list of
     * CompanyEntity.
     */
    @GET("companies?per_page=-1")
    fun getServices(): Call<List<CompanyEntity>>

    /**
     * Also parsed as a plain list.
     */
    @GET("premium/norlavo")
    fun getPremiums(): Call<List<PremiumEntity>>

    /**
     * The path placeholder is norlavo_id, while the Kotlin parameter is named id.
     */
    @POST("seamen/{norlavo_id}/premium")
    fun buyPremium(
        @Path("norlavo_id") id: String,
        @Body premium: PremiumRequest
    ): Call<PremiumPaymentResponse>

    /**
     * A null page or status is dropped from the query, as in getVacancies.
     */
    @GET("notifications")
    fun getNotifications(
        @Query("page") page: Int?,
        @Query("status") status: String?
    ): Call<NotificationsResponse>

    /**
     * applyVacancy and orderCertificate both POST to notifications. The client varies only the
     * body type and the expected response type.
     */
    @POST("notifications")
    fun applyVacancy(
        @Body vacancy: VacancyRequest
    ): Call<MessageResponse>

    @POST("notifications")
    fun orderCertificate(
        @Body premium: CertificateRequest
    ): Call<OrderCertificateResponse>

    /**
     * Takes a Long id, unlike the String ids elsewhere. updateNotificationStatus hits the same
     * route with the same body and differs only in the type the reply is parsed into.
     */
    @PUT("notifications/{id}")
    fun updateNotification(
        @Path("id") id: Long,
        @Body notificationRequest: NotificationRequest
    ): Call<MessageResponse>

    /**
     * The same update, read as the updated notification (NotificationsViewModel).
     */
    @PUT("notifications/{id}")
    fun updateNotificationStatus(
        @Path("id") id: Long,
        @Body notificationRequest: NotificationRequest
    ): Call<com.sydatix.norlavo.network.response.NotificationResponse>

    @GET("reviews")
    fun getReviews(@Query("page") page: Int?): Call<ReviewsResponse>

    /**
     * Unlike the other multipart calls, the caller builds the whole review form as one named Part.
     */
    @Multipart
    @POST("reviews")
    fun storeReview(
        @Part review: MultipartBody.Part
    ): Call<Review>

    @DELETE("reviews/{id}")
    fun deleteReview(
        @Path("id") review_id: String
    ): Call<MessageResponse>
}
