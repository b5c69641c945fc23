/*
 * Fills the Align tab of the position pager with six buttons. Each button is wired to the parent
 * PositionTabFragment through an ItemActionListener that holds its own index, from 0 to 5.
 */
package app.position

import android.os.Bundle
import android.view.View
import app.base2.BaseBindingFragment
import app.ui.binding2.AlignPositionBinding

class AlignPositionFragment :
    BaseBindingFragment<AlignPositionBinding>(AlignPositionBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment the method returns before any listener is set, so the buttons
        // stay inert.
        val host = parentFragment as PositionTabFragment? ?: return
        // Each button forwards its action index to the hosting position fragment.
        binding.topButton.setOnClickListener(ItemActionListener(host, 0))
        binding.leftButton.setOnClickListener(ItemActionListener(host, 1))
        binding.middleButton.setOnClickListener(ItemActionListener(host, 2))
        binding.centerButton.setOnClickListener(ItemActionListener(host, 3))
        binding.bottomButton.setOnClickListener(ItemActionListener(host, 4))
        binding.rightButton.setOnClickListener(ItemActionListener(host, 5))
    }
}
