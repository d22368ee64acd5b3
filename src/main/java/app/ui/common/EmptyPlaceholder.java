package app.ui.common;

/**
 * Declares no members, so instances carry no state at all.
 */
public final class EmptyPlaceholder {
}
