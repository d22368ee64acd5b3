/*
 * Immutable record for one notification with six public final fields, plus equals, hashCode and
 * toString that compare and print by value. Both list adapters in this package read its fields
 * directly when binding rows.
 */
package app.notification.list;

import kotlin.jvm.internal.Intrinsics;

public final class Notification {
  public final long id;
  public final String title;
  public final String name;
  public final String readAt;
  public final String status;
  public final String src;

  /**
   * title, name and status must be non-null. readAt and src may be null, and the adapters treat
   * null as "no date" and "no remote image".
   */
  public Notification(final long id, final String title, final String name,
      final String readAt, final String status, final String src) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(status, "status");
    this.id = id;
    this.title = title;
    this.name = name;
    this.readAt = readAt;
    this.status = status;
    this.src = src;
  }

  @Override
  public boolean equals(final Object o) {
    if (this != o) {
      if (o instanceof Notification) {
        Notification other = (Notification) o;
        // All six fields take part. Intrinsics.areEqual counts two nulls as equal, so two
        // notifications that both lack readAt can still match.
        if (id == other.id && Intrinsics.areEqual(title, other.title) && Intrinsics
            .areEqual(name, other.name) && Intrinsics.areEqual(readAt, other.readAt) && Intrinsics
            .areEqual(status, other.status) && Intrinsics.areEqual(src, other.src)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31, using 0 for null. Objects that are
    // equal by all six fields therefore always hash alike, as equals requires.
    int result = Long.hashCode(id);
    result = (result * 31 + (title != null ? title.hashCode() : 0)) * 31 + (name != null ? name
        .hashCode() : 0);
    result = (result * 31 + (readAt != null ? readAt.hashCode() : 0)) * 31 + (status != null
        ? status.hashCode() : 0);
    result = result * 31 + (src != null ? src.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label read_at deliberately differs from the field name readAt, so searches on log output
    // must use it.
    return "Notification(id=" + id + ", title=" + title + ", name=" + name + ", read_at=" + readAt
        + ", status=" + status + ", " + "src=" + src + ")";
  }
}
