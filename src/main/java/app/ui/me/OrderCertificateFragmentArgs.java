/*
 * Arguments for the order-certificate screen, holding one required company string. fromBundle
 * rebuilds them from a Bundle and throws IllegalArgumentException when company is absent or null.
 * Equality, hash and text form all derive from company alone.
 */
package app.ui.me;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class OrderCertificateFragmentArgs implements NavArgs {
    public final String company;

    public OrderCertificateFragmentArgs(String company) {
        this.company = company;
    }

    public static final OrderCertificateFragmentArgs fromBundle(Bundle bundle) {
        String company;
        // The class loader is set so the bundle can unparcel with this app's classes before any
        // value is read.
        bundle.setClassLoader(OrderCertificateFragmentArgs.class.getClassLoader());
        // As an example, a bundle without a "company" key throws the missing-argument error. A
        // bundle mapping "company" to null throws the non-null error. One mapping it to "north"
        // yields args whose company is "north".
        if (bundle.containsKey("company")) {
            company = bundle.getString("company");
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        return new OrderCertificateFragmentArgs(company);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderCertificateFragmentArgs) {
                // areEqual is null-safe, so two instances whose company is null still compare
                // equal.
                if (Intrinsics.areEqual(this.company, ((OrderCertificateFragmentArgs) obj).company)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String company = this.company;
        if (company != null) {
            return company.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrderCertificateFragmentArgs(company=");
        sb.append(this.company);
        sb.append(")");
        return sb.toString();
    }
}
