package app.ui.me

import com.sydatix.norlavo.R

class NavigateCoroutine(private val save: SaveCoroutine) {
    suspend operator fun invoke() {
        save.callback.submit.store.viewModel.apply {
            norlavoRepo.saveNorlavo(save.norlavo)
            // application_form must be present. It is inserted only after the norlavo is saved.
            applicationRepo.insert(save.norlavo.application_form!!)
            navigate(R.id.action_meEditFragment_to_meFragment)
        }
    }
}
