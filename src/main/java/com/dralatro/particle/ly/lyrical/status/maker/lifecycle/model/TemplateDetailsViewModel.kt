/*
 * Handles the template details screen: it records a rewarded template through the repository and
 * chooses where an opened template leads. openTemplate receives the three destinations as
 * callbacks and selects one by the template's minimum app version, then by checkWatermark's
 * answer.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lifecycle.model

import androidx.lifecycle.viewModelScope
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DataRepository
import unnamed.TemplateDataItem
import unnamed.w81

class TemplateDetailsViewModel(
    private val repository: DataRepository,
) : BaseViewModel(
    App.instance,
    repository
) {
    fun handleCreateButtonRewarded(templateDataItem: TemplateDataItem) {
        // Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
        viewModelScope.launch(w81.c()) {
            val id = templateDataItem.id
            repository.saveRewardedTemplate(id)
        }
    }

    fun openTemplate(
        templateDataItem: TemplateDataItem,
        openEditScreen: () -> Unit,
        openWatermarkRemoveDialog: () -> Unit,
        openUpdateScreen: () -> Unit
    ) {
        // templates above this version need a newer app
        if (templateDataItem.minAppVersion > 34) {
            openUpdateScreen()
        } else {
            // Reached for versions up to 34, e.g. exactly 34.
            checkWatermark(templateDataItem) { hasWatermark ->
                if (hasWatermark) {
                    openWatermarkRemoveDialog()
                } else {
                    openEditScreen()
                }
            }
        }
    }
}
