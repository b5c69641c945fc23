/*
 * Shows a bottom sheet of five action buttons, each wired to an ItemActionClickListener holding
 * this sheet and a fixed index. The binding is set in onCreateView, which runs before
 * onViewCreated, so the listeners can be attached there.
 */
package app.colorpicker.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback2.FunctionProvider
import app.ui.binding2.ProjectOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChooserSheet(@JvmField val callback: app.callback2.OneArgFunction? = null): BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProjectOptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ProjectOptionBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index tells the listener which action was chosen
        binding.btnEdit.setOnClickListener(ItemActionClickListener(this, 0))
        binding.btnDuplicate.setOnClickListener(ItemActionClickListener(this, 1))
        binding.btnShare.setOnClickListener(ItemActionClickListener(this, 2))
        binding.btnDelete.setOnClickListener(ItemActionClickListener(this, 3))
        // Indices follow button order, from edit as 0 through cancel as 4, so reordering these
        // lines changes which action each button reports.
        binding.btnCancel.setOnClickListener(ItemActionClickListener(this, 4))
    }
}
