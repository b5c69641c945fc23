/*
 * Fills the Arrange tab with four buttons that reach the parent PositionTabFragment through
 * ItemActionListener. They use indices 6 to 9, so they stay distinct from the Align tab's 0 to 5.
 */
package app.position

import android.os.Bundle
import android.view.View
import app.base2.BaseBindingFragment
import app.ui.binding2.FragmentArrangePositionBinding

class ArrangePositionFragment :
    BaseBindingFragment<FragmentArrangePositionBinding>(FragmentArrangePositionBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null parent ends setup early and leaves every button without a listener.
        val container = parentFragment as PositionTabFragment? ?: return
        // Each button forwards its action index to the hosting position fragment.
        binding.firstButton.setOnClickListener(ItemActionListener(container, 6))
        binding.secondButton.setOnClickListener(ItemActionListener(container, 7))
        binding.thirdButton.setOnClickListener(ItemActionListener(container, 8))
        binding.fourthButton.setOnClickListener(ItemActionListener(container, 9))
    }
}
