/*
 * Clears the view model's active item whenever the observed adapter reports a full change through
 * notifyDataSetChanged. The finer range notifications are not overridden here and leave the active
 * item as it is.
 */
package app.filter.dropdown;

import app.certificate.edit.CertificatesViewModel;

import androidx.recyclerview.widget.RecyclerView;

public final class ResetObserver extends RecyclerView.AdapterDataObserver {
    public final CertificatesViewModel owner;

    public ResetObserver(CertificatesViewModel certificatesViewModel) {
        this.owner = certificatesViewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        owner.activeItem = null;
    }
}
