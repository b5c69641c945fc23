/*
 * Supplies a FilterTask view model, created lazily by viewModels with the factory from
 * ProviderFactory(7), as this filter fragment's parameter holder.
 */
package app.subtitle.edit

import app.data.FilterTask

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
class VolumeViewModelHost : FilterFragment() {

    companion object {
    }

    private val viewModel by viewModels<FilterTask> { ProviderFactory(7).invoke() as ViewModelProvider.Factory }

    override fun createParamHolder(): FilterTask = viewModel

}
