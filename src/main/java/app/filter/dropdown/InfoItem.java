/*
 * An immutable title and info pair with value equality: two items are equal when both strings
 * match. hashCode is built from the same two fields, and toString prints both.
 */
package app.filter.dropdown;

import app.util.ApiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InfoItem {
    public final String info;
    public final String title;

    public InfoItem(String title, String info) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(info, "info");
        this.title = title;
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is compared.
        if (this != obj) {
            if (obj instanceof InfoItem) {
                InfoItem other = (InfoItem) obj;
                // areEqual compares the two strings by equals and tolerates nulls.
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.info, other.info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // The result is the title's hash times 31 plus the info's hash. For title "a" (97) and
        // info "b" (98), 97 * 31 + 98 = 3105.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String info = this.info;
        int infoHash = 0;
        if (info != null) {
            infoHash = info.hashCode();
        }
        return hashCode + infoHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = ApiUtils.newBuilder("InfoAdapterClass(title=");
        builder.append(this.title);
        builder.append(", info=");
        return ApiUtils.appendAndBuild(builder, this.info, ")");
    }
}
