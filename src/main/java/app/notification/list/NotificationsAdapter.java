/*
 * Shows notifications in a RecyclerView, each row with deny and send buttons. The adapter holds
 * the items array and two callbacks, onSendClick and onDenyClick, that outside code assigns. Each
 * NotificationViewHolder binds one entry, then attaches NotificationClickListener instances built
 * with code 0 for deny, 1 for send, and the holder itself.
 */
package app.notification.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import app.network.auth.NorlavoApiClient;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.NotificationClickListener;

public final class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Both callbacks start null and are only ever set from outside this class. The holder reaches
   * them through its public adapter field.
   */
  public Function1<? super Notification, Unit> onSendClick;
  public Function1<? super Notification, Unit> onDenyClick;
  /**
   * Empty by default, giving a count of 0. Callers replace the whole array.
   */
  public Notification[] items = new Notification[0];

  @Override
  public int getItemCount() {
    return items.length;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return new NotificationViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Only NotificationViewHolder is created, so each row binds items at the same position.
    if (holder instanceof NotificationViewHolder) {
      ((NotificationViewHolder) holder).bind(items[position]);
    }
  }

  /**
   * An inner, non-static class, so each holder is tied to the adapter that created it. The adapter
   * field exposes that outer instance.
   */
  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subTitle;
    public final TextView denyButton;
    public final TextView sendButton;
    public final NotificationsAdapter adapter = NotificationsAdapter.this;

    public NotificationViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_notification, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");

      icon = itemView.findViewById(R.id.item_notification_iv);
      title = itemView.findViewById(R.id.item_notification_title);
      subTitle = itemView.findViewById(R.id.item_notification_sub_title);
      denyButton = itemView.findViewById(R.id.item_notification_deny_btn);
      sendButton = itemView.findViewById(R.id.item_notification_send_btn);
    }

    void bind(Notification notification) {
      Intrinsics.checkNotNullParameter(notification, "notification");

      String authSrc = notification.src;
      Object imgData;
      // A null or empty src uses the bundled default drawable. Otherwise
      // NorlavoApiClient.createAuthUrl builds what Glide loads.
      if (!(authSrc == null || authSrc.length() == 0)) {
        imgData = NorlavoApiClient.createAuthUrl(authSrc, itemView.getContext());
      } else {
        imgData = R.drawable.ic_notification_default;
      }

      // The default drawable is also the placeholder and the error image, so a failed load still
      // shows it.
      Glide.with(itemView.getContext())
          .load(imgData).placeholder(R.drawable.ic_notification_default)
          .error(R.drawable.ic_notification_default)
          .into(this.icon);

      this.title.setText(notification.title);
      // Unlike the history rows, the subtitle shows name, and no status or date is bound.
      this.subTitle.setText(notification.name);

      // New listeners are created on every bind and replace the previous ones, so a recycled
      // holder does not keep listeners from its last binding. The first argument tells the buttons
      // apart.
      this.denyButton.setOnClickListener(new NotificationClickListener(0, this));
      this.sendButton.setOnClickListener(new NotificationClickListener(1, this));
    }
  }
}
