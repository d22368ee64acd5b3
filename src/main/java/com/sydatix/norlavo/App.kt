/*
 * Starts the Koin dependency container with the app, database and network modules, then asks
 * Google Play services to install or update the security provider and creates a TLSv1.2 SSL
 * context. Koin is started first so activities and fragments can resolve view models and the
 * fragment factory from it. Any failure of the provider install or the TLS setup is printed and
 * swallowed, so app startup continues.
 */
package com.sydatix.norlavo

import android.app.Application
import app.database.dao.DatabaseModule.databaseModule
import app.network.auth.NetworkModule.networkModule
import app.di.AppModule.appModule
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // Registers Koin's FragmentFactory, which MainNavHostFragment later resolves with
            // get().
            fragmentFactory()
            modules(
                listOf(
                    appModule, databaseModule, networkModule
                )
            )
        }

        try {
            ProviderInstaller.installIfNeeded(this.applicationContext);
            val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make the context use the default key managers, trust managers and
            // random source.
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace();
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace();
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace();
        } catch (e: KeyManagementException) {
            e.printStackTrace();
        }
    }
}
