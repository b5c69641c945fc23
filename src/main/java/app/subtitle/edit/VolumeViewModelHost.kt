package app.subtitle.edit

import app.data.FilterTask

import androidx.fragment.app.viewModels
class VolumeViewModelHost : FilterFragment() {

    companion object {
    }

    private val viewModel by viewModels<FilterTask> { ProviderFactory() }

    /**
     * The fragment-scoped view model doubles as the parameter holder.
     */
    override fun createParamHolder(): FilterTask = viewModel

}
