/*
 * Describes one navigation action from the vacancies screen to the notifications screen, and it
 * carries a single long argument. The navigation component reads getActionId for the target and
 * getArguments for the bundle, where the value is stored under the key "notification". Equality
 * and hashing depend only on that long, so two instances built with the same value compare equal.
 */
package app.vacancies;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sydatix.norlavo.R;

public final class ActionVacanciesFragmentToNotificationsFragment implements NavDirections {

    public final long notification;

    public ActionVacanciesFragmentToNotificationsFragment() {
        // The no-argument form passes 0L, so the bundle always has a "notification" entry, and a
        // receiver cannot tell this default from an explicit 0.
        this(0L);
    }

    public ActionVacanciesFragmentToNotificationsFragment(long notification) {
        this.notification = notification;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("notification", this.notification);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_vacanciesFragment_to_notificationsFragment;
    }

    @Override
    public boolean equals(Object obj) {
        return this != obj ? (obj instanceof ActionVacanciesFragmentToNotificationsFragment) && this.notification == ((ActionVacanciesFragmentToNotificationsFragment) obj).notification : true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.notification);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionVacanciesFragmentToNotificationsFragment(notification=");
        builder.append(this.notification);
        builder.append(')');
        return builder.toString();
    }
}
