package app.ui.common;

public final class ColorHolder {
    public final String color;

    /**
     * The color string is stored as passed, with no parsing.
     */
    public ColorHolder(String color) {
        g.x.c.i.e(color, "color");
        this.color = color;
    }
}
