package app.common

/**
 * EventBus event of a failed premium payment; BaseFragment opens the premium-failed screen on it.
 */
class PaymentFailEvent
