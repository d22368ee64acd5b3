/*
 * Uses the base view model's state and events unchanged, adding nothing.
 */
package app.ui

import app.callback.BaseViewModel

class AppViewModel : BaseViewModel() {

}
