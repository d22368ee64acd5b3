/*
 * The class bundles plain interfaces for a host and a holder. Code given an owner reaches the
 * service selector through `fragment`, and the resettable form and company rows through `holder`.
 * Both fields are final and set once.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.CompanyEntity

/**
 * What ResetFormAction and SelectServiceAction read from their owner. Nothing in the tree creates
 * either action, so this only gives them the shape they use: a form that can be reset, the listed
 * services, and a host whose view model selects a service by id.
 */
class CertificatesOwner(@JvmField val fragment: Host, @JvmField val holder: Holder) {

    interface Host {
        fun getCertificateViewModel(): ServiceSelector
    }

    interface ServiceSelector {
        fun selectService(id: String)
    }

    interface Form {
        fun reset()
    }

    class Holder(@JvmField val form: Form, @JvmField val items: Array<CompanyEntity>)
}
