package app.notification.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import app.network.auth.NorlavoApiClient;
import app.ui.extensions.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * This is a read-only list: there are no click callbacks, and items starts empty until it is
 * replaced.
 */
public final class NotificationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
    if (holder instanceof HistoryViewHolder) {
      ((HistoryViewHolder) holder).bind(items[position]);
    }
  }

  /**
   * This holder is static, so unlike NotificationsAdapter's holder it keeps no reference to its
   * adapter.
   */
  public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView status;
    public final TextView date;

    public HistoryViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_history, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      icon = view.findViewById(R.id.item_notification_history_iv);
      view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      title = view.findViewById(R.id.item_notification_history_title);
      view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      status = view.findViewById(R.id.item_notification_history_status_tv);
      view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      date = view.findViewById(R.id.item_notification_history_date_tv);
    }

    void bind(Notification notification) {
      Intrinsics.checkNotNullParameter(notification, "notification");
      String authSrc = notification.src;
      Object imgData;
      // The image rule is the same as in the actionable list: a null or empty src uses the default
      // drawable, and anything else goes through createAuthUrl.
      if (!(authSrc == null || authSrc.length() == 0)) {
        authSrc = notification.src;
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        imgData = NorlavoApiClient.createAuthUrl(authSrc, context);
      } else {
        imgData = R.drawable.ic_notification_default;
      }

      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      ((RequestBuilder) ((RequestBuilder) Glide.with(itemView.getContext())
          .load(imgData).placeholder(R.drawable.ic_notification_default))
          .error(R.drawable.ic_notification_default))
          .into(icon);

      title.setText(notification.title);
      TextView statusView;
      int statusColor;
      // Only the status "denied" gets the selected-indicator colour. Every other status uses the
      // info colour.
      if (Intrinsics.areEqual(notification.status, "denied")) {
        statusView = status;
        Intrinsics.checkNotNullExpressionValue(statusView, "status");
        statusColor = ContextCompat.getColor(statusView.getContext(),
            R.color.me_vacancy_selected_indicator);
      } else {
        statusView = status;
        Intrinsics.checkNotNullExpressionValue(statusView, "status");
        statusColor = ContextCompat.getColor(statusView.getContext(), R.color.me_vacancy_info);
      }

      int color = statusColor;
      // The colour is set on every bind so that a recycled row never keeps the previous item's
      // colour.
      status.setTextColor(color);
      TextView label = status;
      label.setText(notification.status);
      label = date;
      // A null readAt sets the text to null, which clears any date left over from a recycled row.
      label.setText(notification.readAt != null
          ? AppUtils.formatDate(notification.readAt) : null);
    }
  }
}
