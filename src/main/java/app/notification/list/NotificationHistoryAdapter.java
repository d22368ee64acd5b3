/*
 * Shows a list of past notifications in a RecyclerView. Callers replace the public items array;
 * onCreateViewHolder makes one HistoryViewHolder per row and onBindViewHolder binds the entry at
 * that position. Each row shows an icon loaded by Glide, the title, a coloured status and a
 * formatted read date. No click handling is attached.
 */
package app.notification.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import app.network.auth.NorlavoApiClient;
import app.ui.extensions.AppUtils;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class NotificationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Starts empty, so getItemCount returns 0 before data arrives. Nothing here calls a notify
   * method, so whoever assigns a new array must refresh the adapter.
   */
  public Notification[] items = new Notification[0];

  @Override
  public int getItemCount() {
    return items.length;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return new HistoryViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // onCreateViewHolder only ever returns HistoryViewHolder, so this check passes for every row.
    // position indexes items directly.
    if (holder instanceof HistoryViewHolder) {
      ((HistoryViewHolder) holder).bind(items[position]);
    }
  }

  public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView status;
    public final TextView date;

    public HistoryViewHolder(ViewGroup parent) {
      // Inflates with attachToRoot false so RecyclerView attaches the row itself while the row
      // still gets the parent's layout params.
      super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_history, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      icon = itemView.findViewById(R.id.item_notification_history_iv);
      title = itemView.findViewById(R.id.item_notification_history_title);
      status = itemView.findViewById(R.id.item_notification_history_status_tv);
      date = itemView.findViewById(R.id.item_notification_history_date_tv);
    }

    void bind(Notification notification) {
      Intrinsics.checkNotNullParameter(notification, "notification");
      String authSrc = notification.src;
      Object imgData;
      // A null or empty src falls back to the bundled default drawable. Otherwise the path and the
      // row context go to NorlavoApiClient.createAuthUrl, and its result is what Glide loads.
      if (!(authSrc == null || authSrc.length() == 0)) {
        imgData = NorlavoApiClient.createAuthUrl(authSrc, itemView.getContext());
      } else {
        imgData = R.drawable.ic_notification_default;
      }

      // The default drawable serves both as the placeholder while loading and as the error image,
      // so a failed URL still shows an icon.
      Glide.with(itemView.getContext())
          .load(imgData).placeholder(R.drawable.ic_notification_default)
          .error(R.drawable.ic_notification_default)
          .into(icon);

      title.setText(notification.title);
      int statusColor;
      // Only the exact string "denied" gets the highlight colour; any other status, including a
      // different casing, gets the info colour. The colour is set on every bind so a recycled row
      // does not keep the previous row's colour.
      if (Intrinsics.areEqual(notification.status, "denied")) {
        statusColor = ContextCompat.getColor(status.getContext(),
            R.color.me_vacancy_selected_indicator);
      } else {
        statusColor = ContextCompat.getColor(status.getContext(), R.color.me_vacancy_info);
      }

      status.setTextColor(statusColor);
      status.setText(notification.status);
      // A null readAt sets null text, which clears a recycled row's old date instead of leaving it
      // visible.
      date.setText(notification.readAt != null
          ? AppUtils.formatDate(notification.readAt) : null);
    }
  }
}
