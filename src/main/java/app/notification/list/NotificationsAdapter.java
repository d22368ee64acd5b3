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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.NotificationClickListener;

public final class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Function1<? super Notification, Unit> onSendClick;
  public Function1<? super Notification, Unit> onDenyClick;
  public Notification[] items = new Notification[0];

  @Override
  public int getItemCount() {
    // Assigning a new items array does not redraw the list. RecyclerView only refreshes after one
    // of its notify calls.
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
    // Holders of any other type are left unbound.
    if (holder instanceof NotificationViewHolder) {
      ((NotificationViewHolder) holder).bind(items[position]);
    }
  }

  /**
   * This holder is non-static, unlike the history holder, so each instance keeps a reference to
   * its adapter.
   */
  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subTitle;
    public final TextView denyButton;
    public final TextView sendButton;
    public final NotificationsAdapter adapter = NotificationsAdapter.this;

    public NotificationViewHolder(ViewGroup parent) {
      // attachToRoot is false because RecyclerView adds item views to the parent itself.
      super(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_notification, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");

      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      icon = view.findViewById(R.id.item_notification_iv);

      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      title = itemView.findViewById(R.id.item_notification_title);

      View itemView2 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
      subTitle = itemView2.findViewById(R.id.item_notification_sub_title);

      View itemView3 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
      denyButton = itemView3.findViewById(R.id.item_notification_deny_btn);

      View itemView4 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
      sendButton = itemView4.findViewById(R.id.item_notification_send_btn);
    }

    void bind(Notification notification) {
      Intrinsics.checkNotNullParameter(notification, "notification");

      String authSrc = notification.src;
      Object imgData;
      // A null or empty src falls back to the bundled default icon. Any other src is passed to
      // createAuthUrl with the row's context.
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
          .into(this.icon);

      TextView label = this.title;
      Intrinsics.checkNotNullExpressionValue(label, "title");
      label.setText(notification.title);
      label = this.subTitle;
      label.setText(notification.name);

      // Listeners are replaced on every bind, so a recycled row never acts on its previous item. 0
      // marks the deny button and 1 the send button.
      this.denyButton.setOnClickListener(new NotificationClickListener(0, this));
      this.sendButton.setOnClickListener(new NotificationClickListener(1, this));
    }
  }
}
