/*
 * Holds one color string, which the Kotlin null check rejects if it is null.
 */
package app.ui.common;

import kotlin.jvm.internal.Intrinsics;

public final class ColorHolder {
    public final String color;

    public ColorHolder(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.color = color;
    }
}
