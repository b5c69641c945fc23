/*
 * Shows a bottom sheet of eight aspect-ratio options, wires each option to an
 * AspectRatioClickListener carrying this sheet and an index, and exposes reportSelection to pass a
 * chosen ratio and its size to the optional callback before closing. The companion's
 * parseAspectRatio turns a ratio string into a size whose width is always 1080.
 */
package ui.aspect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback2.ThreeArgFunction
import app.errors.reportError
import app.ui.binding.BottomSheetBlankBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import CommonValues.AspectSize

class AspectRatioBottomSheet(val callback: ThreeArgFunction? = null) : BottomSheetDialogFragment() {
    companion object OptionClickListener {
        @JvmStatic
        fun parseAspectRatio(ratio: String): AspectSize? {
            // Height is 1080 times the second number over the first, truncated: 16:9 gives
            // 1080*9/16 = 607.5, stored as 607, and 4:5 gives 1350.
            return when (ratio) {
                "1:1" -> AspectSize(1080, 1080)
                "9:16" -> AspectSize(1080, 1920)
                "16:9" -> AspectSize(1080, 607)
                "3:4" -> AspectSize(1080, 1440)
                "4:3" -> AspectSize(1080, 810)
                "2:3" -> AspectSize(1080, 1620)
                "4:5" -> AspectSize(1080, 1350)
                "5:4" -> AspectSize(1080, 864)
                else -> {
                    // Unknown strings are reported; the report throws, so no default size is given.
                    reportError("Invalid aspect ratio")
                    return null
                }
            }
        }
    }

    lateinit var binding: BottomSheetBlankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated reads binding, so it must be assigned here first; reading the lateinit
        // field before this throws.
        binding = BottomSheetBlankBinding.inflate(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index tells the shared listener which option was tapped
        binding.clBlankSquare.setOnClickListener(AspectRatioClickListener(this, 0))
        binding.clBlankPortrait.setOnClickListener(AspectRatioClickListener(this, 1))
        binding.clBlankPortrait2.setOnClickListener(AspectRatioClickListener(this, 2))
        binding.clBlankLandscape.setOnClickListener(AspectRatioClickListener(this, 3))

        binding.clBlank23.setOnClickListener(AspectRatioClickListener(this, 4))
        binding.clBlank34.setOnClickListener(AspectRatioClickListener(this, 5))
        binding.clBlank54.setOnClickListener(AspectRatioClickListener(this, 6))
        binding.clBlank43.setOnClickListener(AspectRatioClickListener(this, 7))
    }

    fun reportSelection(ratio: String, size: AspectSize)  {
        // With no callback set, the sheet still dismisses; the ratio string passes through
        // unchanged beside both size values.
        callback?.invoke(ratio, size.first, size.second)
        dismiss()
    }
}
