package app.ui.common;

/**
 * EventBus event of a push message; the vacancies and notifications screens reload on it. It
 * declares no members, so instances carry no state at all.
 */
public final class CloudMessageEvent {
}
