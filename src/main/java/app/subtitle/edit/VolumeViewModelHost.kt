package app.subtitle.edit

import app.data.FilterTask

import androidx.fragment.app.viewModels
internal class VolumeViewModelHost : BaseFragment2() {

    companion object {
    }

    private val viewModel by viewModels<FilterTask> { ProviderFactory() }

    /**
     * The fragment-scoped view model doubles as the parameter holder.
     */
    override fun createParamHolder(): FilterTask = viewModel

}
