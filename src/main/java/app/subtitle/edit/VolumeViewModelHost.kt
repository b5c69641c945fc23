package app.subtitle.edit

import androidx.fragment.app.viewModels
import app.data.RemoteResources

internal class VolumeViewModelHost : BaseFragment2() {

    companion object {
    }

    private val viewModel by viewModels<RemoteResources.FilterTask> { ProviderFactory() }

    /**
     * The fragment-scoped view model doubles as the parameter holder.
     */
    override fun createParamHolder(): RemoteResources.FilterTask = viewModel

}
