/*
 * Hosts the position tools: an Arrange tab and an Align tab in a pager, plus cancel and done
 * buttons. Its undo element is a LayerMoveCommand built in applyPendingUndo.
 */
package app.position

import adapter.CategoryPagerAdapter
import app.callback.PackageUtils.ViewUtils
import app.nudge.EditorFragment
import app.undo.FragmentScreenType
import app.sticker.layer.LayerMoveCommand
import app.ui.binding2.ViewPagerFragmentBinding
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import java.util.Objects

class PositionTabFragment :
    EditorFragment<ViewPagerFragmentBinding>(ViewPagerFragmentBinding::inflate) {
    @JvmField
    var presenter: LayerMoveCommand? = null

    override fun applyPendingUndo() {
        super.applyPendingUndo()
        // requireNonNull throws if the host activity's element container or posterView is null;
        // until this runs, getUndoElement returns null.
        presenter = LayerMoveCommand(
            Objects.requireNonNull((host as PosterEditorActivity?)?.getElementContainer()),
            Objects.requireNonNull(posterView)
        )
    }

    override fun init() {
        val adapter = CategoryPagerAdapter(Objects.requireNonNull(childFragmentManager))
        // Tab order follows insertion: Arrange comes first, then Align.
        adapter.addFragment(
            ArrangePositionFragment(),
            "Arrange"
        )
        adapter.addFragment(AlignPositionFragment(), "Align")

        binding.viewPager.setAdapter(adapter)
        binding.viewpagertab.setViewPager(binding.viewPager)

        ViewUtils.setClickAction(EditorActionHandler(this, 0), binding.cancelButton)
        ViewUtils.setClickAction(EditorActionHandler(this, 1), binding.doneButton)
    }

    override fun onBackPressed(): Int {
        // Back and onPrepare both replay the cancel click, so they run the same handler as tapping
        // cancel.
        binding.cancelButton.performClick()
        return 0
    }

    override fun onPrepare() {
        binding.cancelButton.performClick()
    }

    override fun getUndoElement(): FragmentScreenType? {
        return presenter
    }
}
