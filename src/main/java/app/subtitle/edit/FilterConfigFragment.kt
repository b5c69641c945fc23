package app.subtitle.edit

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.connectivity.showAlertDialog
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.maker.publik.ui.VFilterSeekBar
import com.dralatro.maker.publik.ui.edit.ColorMatchingViewGroup
import com.dralatro.maker.publik.ui.edit.HorizontalScaleView
import com.dralatro.maker.publik.utils.IMediaFilter
import com.dralatro.maker.publik.utils.IMediaParamImp
import com.dralatro.particle.ly.lyrical.status.maker.R
import java.text.DecimalFormat

class FilterConfigFragment :
    BaseFragment(),
    View.OnClickListener {
    var contrastIcon: ImageView? = null
    var vignetteButton: RadioButton? = null
    @JvmField var seekBar: VFilterSeekBar? = null
    var saturationIcon: ImageView? = null
    var toneButton: RadioButton? = null
    @JvmField var filterParams: IMediaParamImp? = null
    var originalParams: IMediaParamImp? = null
    var scaleView: HorizontalScaleView? = null
    var vignetteIcon: ImageView? = null
    var temperatureButton: RadioButton? = null
    @JvmField var progressText: TextView? = null
    var brightnessIcon: ImageView? = null
    var fadeButton: RadioButton? = null
    @JvmField var filterChanged = false
    @JvmField var mediaFilter: IMediaFilter? = null
    var lastClickTime: Long = 0
    @JvmField var colorViewGroup: ColorMatchingViewGroup? = null
    var temperatureIcon: ImageView? = null
    var saturationButton: RadioButton? = null
    var sharpenIcon: ImageView? = null
    var sharpenButton: RadioButton? = null
    var highlightButton: RadioButton? = null
    @JvmField var hasAdjustments = false
    var contrastButton: RadioButton? = null
    var toningAllCheckBox: CheckBox? = null
    var resetButton: TextView? = null
    var radioGroup: RadioGroup? = null
    var brightnessButton: RadioButton? = null
    @JvmField var callback: ConfirmListener? = null

    @JvmField var brightness = Float.NaN
    @JvmField var contrast = Float.NaN
    @JvmField var saturation = Float.NaN
    @JvmField var sharpen = Float.NaN
    @JvmField var whiteBalance = Float.NaN
    @JvmField var vignette = Float.NaN
    @JvmField var vignetteId = -1

    val contrastMode = 1
    val saturationMode = 2
    val sharpenMode = 3
    val whiteBalanceMode = 4
    val vignetteMode = 5
    val toneMode = 6
    val highlightMode = 7
    val fadeMode = 8

    val modeNone = 100
    var currentMode = modeNone

    @JvmField val progressMessage = 301

    @JvmField val progressHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

            if (message.what == progressMessage) {
                val progress = message.arg1 * 1.0f / message.arg2
                val displayValue = applyValueAndGetTitle(progress)
                applyFilter(progress)

                progressText!!.text = getText(displayValue).toString() + " " + decimalFormat.format(progress.toDouble())
            }
        }
    }

    @JvmField val decimalFormat = DecimalFormat("0.00")

    /**
     * Applies the slider progress value and returns the appropriate title resource.
     */
    fun applyValueAndGetTitle(progress: Float): Int {
        return when (currentMode) {
            0 -> {
                // Brightness: map [0,1] to [-1,1]
                brightness = progress * 2 - 1
                R.string.filter_config_brightness
            }

            contrastMode -> {
                contrast = progress * 4
                R.string.filter_config_contrast
            }

            saturationMode -> {
                saturation = progress * 2
                R.string.filter_config_saturation
            }

            sharpenMode -> {
                sharpen = progress
                R.string.filter_config_sharpness
            }

            whiteBalanceMode -> {
                whiteBalance = progress
                R.string.filter_config_white_balance
            }

            vignetteMode -> {
                vignette = progress
                if (progress > 0f && progress <= 1f) {
                    vignetteId = 0x10011
                } else {
                    vignetteId = -1
                }
                R.string.filter_config_vignette
            }
            else -> R.string.filter_config_brightness
        }
    }

    /**
     * Applies current parameters to the filter and passes the progress on to it.
     */
    fun applyFilter(progress: Float) {
        pushParamsToFilter()
        filterChanged = true
        updateIconVisibility()
        hasAdjustments = true
        mediaFilter!!.onProgressChanged(progress)
    }

    /** The filter with no adjustments (original true) or with the current ones. */
    fun showOriginal(original: Boolean) {
        val config = mediaFilter!!.filterConfig
        if (original && config != null) {
            config.setBrightness(Float.NaN)
            config.setContrast(Float.NaN)
            config.setSaturation(Float.NaN)
            config.setSharpen(Float.NaN)
            config.setWhite(Float.NaN)
            config.setVignette(Float.NaN)
            config.setVignetteId(-1)
        } else {
            pushParamsToFilter()
        }
        mediaFilter!!.onProgressChanged(0.0f)
    }

    /**
     * Push current adjustment values to the media filter config.
     */
    fun pushParamsToFilter() {
        val config = mediaFilter!!.filterConfig
        if (config != null) {
            config.setBrightness(brightness)
            config.setContrast(contrast)
            config.setSaturation(saturation)
            config.setSharpen(sharpen)
            config.setWhite(whiteBalance)
            config.setVignette(vignette)
            config.setVignetteId(vignetteId)
        }
    }

    override fun onBackPressed(): Int {
        if (filterChanged) {
            onShowAlert()
        } else {
            callback?.onCancel()
        }
        return super.onBackPressed()
    }

    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.btnReset) {
            if (hasAdjustments) {
                toningAllCheckBox!!.isChecked = false
                val msg = getString(R.string.toning_reset_msg)
                val dialogListener = ParamDialogListener(this@FilterConfigFragment, 1)
                val dialogListener1 = ParamDialogListener(this@FilterConfigFragment, 2)
                requireContext().showAlertDialog("Alert!!", msg, getString(R.string.cancel), dialogListener, getString(R.string.sure), dialogListener1)
            }
        } else {
            val bar = seekBar!!
            try {
                bar.visibility = View.VISIBLE
            } catch (e: Exception) {
            }

            if (id == R.id.btn_brightness) {
                // Double-click to reset brightness
                if (currentMode == 0) {
                    if (brightness.isNaN() || brightness == 0f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    brightness = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_brightness))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = 0
                seekBar!!.setDefaultValue(50)
                var progressValue = seekBar!!.getMax() * (brightness - (-1.0f)) / 2.0f
                if (progressValue.isNaN()) {
                    progressValue = seekBar!!.getMax() * 1.0f / 2.0f
                    seekBar!!.setChangedByHand(false)
                } else {
                    seekBar!!.setChangedByHand(true)
                }
                seekBar!!.setProgress(progressValue.toInt())
            } else if (id == R.id.btn_contrast) {
                // Double-click to reset contrast
                if (currentMode == contrastMode) {
                    if (contrast.isNaN() || contrast == 1f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    contrast = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_contrast))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = contrastMode
                seekBar!!.setDefaultValue(25)
                if (contrast.isNaN()) {
                    seekBar!!.setChangedByHand(false)
                    seekBar!!.setProgress((seekBar!!.getMax() * 1.0f / 4.0f).toInt())
                } else {
                    seekBar!!.setChangedByHand(true)
                    seekBar!!.setProgress((seekBar!!.getMax() * contrast / 4.0f).toInt())
                }
            } else if (id == R.id.btn_saturation) {
                // Double-click to reset saturation
                if (currentMode == saturationMode) {
                    if (saturation.isNaN() || saturation == 1f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    saturation = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_saturation))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = saturationMode
                seekBar!!.setDefaultValue(50)
                if (saturation.isNaN()) {
                    seekBar!!.setChangedByHand(false)
                    seekBar!!.setProgress((seekBar!!.getMax() / 2.0f).toInt())
                } else {
                    seekBar!!.setChangedByHand(true)
                    seekBar!!.setProgress((seekBar!!.getMax() * saturation / 2.0f).toInt())
                }
            } else if (id == R.id.btn_sharpen) {
                // Double-click to reset sharpen
                if (currentMode == sharpenMode) {
                    if (sharpen.isNaN() || sharpen == 0f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    sharpen = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_sharpness))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = sharpenMode
                seekBar!!.setDefaultValue(0)
                if (sharpen.isNaN()) {
                    seekBar!!.setChangedByHand(false)
                } else {
                    seekBar!!.setChangedByHand(true)
                }
                seekBar!!.setProgress((seekBar!!.getMax() * sharpen).toInt())
            } else if (id == R.id.btn_temperature) {
                // Double-click to reset white balance
                if (currentMode == whiteBalanceMode) {
                    if (whiteBalance.isNaN() || whiteBalance == 0f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    whiteBalance = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_white_balance))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = whiteBalanceMode
                seekBar!!.setDefaultValue(0)
                if (whiteBalance.isNaN()) {
                    seekBar!!.setChangedByHand(false)
                } else {
                    seekBar!!.setChangedByHand(true)
                }
                seekBar!!.setProgress((seekBar!!.getMax() * whiteBalance).toInt())
            } else if (id == R.id.btn_vignette) {
                // Double-click to reset vignette
                if (currentMode == vignetteMode) {
                    if (vignette.isNaN() || vignette == 0f) {
                        return
                    }
                    if (System.currentTimeMillis() - lastClickTime >= 400) {
                        lastClickTime = System.currentTimeMillis()
                        return
                    }
                    vignetteId = -1
                    vignette = Float.NaN
                    applyFilter(Float.NaN)
                    onToast(getString(R.string.toning_reset) + " " + getString(R.string.filter_config_vignette))
                }
                lastClickTime = System.currentTimeMillis()
                currentMode = vignetteMode
                seekBar!!.setDefaultValue(0)
                if (-1 != vignetteId) {
                    seekBar!!.setChangedByHand(true)
                } else {
                    seekBar!!.setChangedByHand(false)
                }
                seekBar!!.setProgress((seekBar!!.getMax() * vignette).toInt())
            } else if (id == R.id.btn_fade) {
                currentMode = fadeMode
            } else if (id == R.id.btn_hightlight) {
                currentMode = highlightMode
            } else if (id == R.id.btn_tone) {
                currentMode = toneMode
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        mRoot = layoutInflater.inflate(R.layout.fragment_fiter_config_layout, viewGroup, false)

        toningAllCheckBox = `$`(R.id.cbToningAll) as CheckBox?
        progressText = `$`(R.id.tv_progress) as TextView?
        resetButton = `$`(R.id.btnReset) as TextView?

        seekBar = `$`(R.id.sbar_range) as VFilterSeekBar?
        seekBar?.setOnSeekBarChangeListener(VideoEditCallbacks.FilterSeekBarListener(this))

        brightnessIcon = `$`(R.id.iv_brightness) as ImageView?
        contrastIcon = `$`(R.id.iv_contrast) as ImageView?
        val fadeIcon = `$`(R.id.iv_fade) as ImageView?
        val highlightIcon = `$`(R.id.iv_hightlight) as ImageView?
        saturationIcon = `$`(R.id.iv_saturation) as ImageView?
        sharpenIcon = `$`(R.id.iv_sharpen) as ImageView?
        temperatureIcon = `$`(R.id.iv_temperature) as ImageView?
        val toneIcon = `$`(R.id.iv_tone) as ImageView?
        vignetteIcon = `$`(R.id.iv_vignette) as ImageView?
        radioGroup = `$`(R.id.btn_radio_group) as RadioGroup?
        brightnessButton = `$`(R.id.btn_brightness) as RadioButton?
        contrastButton = `$`(R.id.btn_contrast) as RadioButton?
        fadeButton = `$`(R.id.btn_fade) as RadioButton?
        highlightButton = `$`(R.id.btn_hightlight) as RadioButton?
        saturationButton = `$`(R.id.btn_saturation) as RadioButton?
        sharpenButton = `$`(R.id.btn_sharpen) as RadioButton?
        temperatureButton = `$`(R.id.btn_temperature) as RadioButton?
        toneButton = `$`(R.id.btn_tone) as RadioButton?
        vignetteButton = `$`(R.id.btn_vignette) as RadioButton?

        // Holding the compare button shows the picture without the adjustments.
        `$`<View>(R.id.btnDiff).setOnTouchListener { _, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> showOriginal(true)
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> showOriginal(false)
            }
            true
        }

        brightnessButton?.setOnClickListener(this)
        contrastButton?.setOnClickListener(this)
        fadeButton?.setOnClickListener(this)
        highlightButton?.setOnClickListener(this)
        saturationButton?.setOnClickListener(this)
        sharpenButton?.setOnClickListener(this)
        temperatureButton?.setOnClickListener(this)
        toneButton?.setOnClickListener(this)
        vignetteButton?.setOnClickListener(this)

        val btnReset = resetButton
        if (btnReset != null) {
            btnReset.setOnClickListener(this)
        }

        val bottomMenu = `$`(R.id.bottom_menu) as LinearLayout?

        if (callback == null) {
            if (bottomMenu != null) {
                bottomMenu.visibility = View.GONE
            }
        } else {
            if (bottomMenu != null) {
                bottomMenu.visibility = View.VISIBLE
            }
            `$`<View>(R.id.ivCancel).setOnClickListener(ButtonClickListener(this@FilterConfigFragment, 0))
            `$`<View>(R.id.ivSure).setOnClickListener(ButtonClickListener(this@FilterConfigFragment, 1))
            val title = `$`(R.id.tvBottomTitle) as TextView
            title.text = getString(R.string.toning)
        }

        scaleView = `$`(R.id.hsView) as HorizontalScaleView?
        colorViewGroup = `$`(R.id.colorViewGroup) as ColorMatchingViewGroup?

        scaleView?.setOnScrollListener(ScaleScrollListener(this@FilterConfigFragment))

        // A tap on the value puts the adjustment back to zero.
        colorViewGroup?.setOnClickListenner {
            scaleView?.setValue(0)
            applyValueAndGetTitle(0.0f)
            applyFilter(0.0f)
            colorViewGroup?.setCurrentNumber(0)
        }

        return mRoot
    }

    fun onShowAlert() {
        val applyListener = ParamDialogListener(this@FilterConfigFragment, 0)
        val title = mContext.getString(R.string.alert)
        val message = mContext.getString(R.string.cancel_all_changed)
        val applyText = mContext.getString(R.string.sure)
        val cancelText = mContext.getString(R.string.cancel)
        mContext.showAlertDialog(title, message, applyText, applyListener, cancelText, null, true)
    }

    override fun onStart() {
        super.onStart()
        val config = mediaFilter!!.filterConfig
        if (config != null) {
            brightness = config.brightness
            contrast = config.contrast
            saturation = config.saturation
            sharpen = config.sharpen
            vignette = config.vignette
            whiteBalance = config.white
            vignetteId = config.vignetteId

            hasAdjustments = !(brightness.isNaN() && contrast.isNaN() &&
                saturation.isNaN() && sharpen.isNaN() &&
                whiteBalance.isNaN() && vignette.isNaN())
        }

        val bar = seekBar!!
        try {
            bar.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
        radioGroup!!.clearCheck()
        toningAllCheckBox!!.isChecked = false

        currentMode = modeNone
        updateIconVisibility()
    }

    fun updateIconVisibility() {
        if (brightness.isNaN() || brightness == 0f) {
            val icon = brightnessIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = brightnessIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        if (contrast.isNaN() || contrast == 1f) {
            val icon = contrastIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = contrastIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        if (saturation.isNaN() || saturation == 1f) {
            val icon = saturationIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = saturationIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        if (sharpen.isNaN() || sharpen == 0f) {
            val icon = sharpenIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = sharpenIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        if (whiteBalance.isNaN() || whiteBalance == 0f) {
            val icon = temperatureIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = temperatureIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        if (vignette.isNaN() || vignette == 0f) {
            val icon = vignetteIcon!!
            try {
                icon.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            val icon = vignetteIcon!!
            try {
                icon.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    fun resetAllValues() {
        brightness = Float.NaN
        contrast = Float.NaN
        saturation = Float.NaN
        sharpen = Float.NaN
        vignette = Float.NaN
        whiteBalance = Float.NaN
        vignetteId = -1

        checkModeButton()
        applyFilter(0.0f)
    }

    fun checkModeButton() {
        if (currentMode == 0) {
            currentMode = modeNone
            onClick(brightnessButton!!)
            brightnessButton!!.isChecked = true
        } else if (currentMode == contrastMode) {
            currentMode = modeNone
            onClick(contrastButton!!)
            contrastButton!!.isChecked = true
        } else if (currentMode == saturationMode) {
            currentMode = modeNone
            onClick(saturationButton!!)
            saturationButton!!.isChecked = true
        } else if (currentMode == sharpenMode) {
            currentMode = modeNone
            onClick(sharpenButton!!)
            sharpenButton!!.isChecked = true
        } else if (currentMode == whiteBalanceMode) {
            currentMode = modeNone
            onClick(temperatureButton!!)
            temperatureButton!!.isChecked = true
        } else if (currentMode == vignetteMode) {
            currentMode = modeNone
            onClick(vignetteButton!!)
            vignetteButton!!.isChecked = true
        }
    }

    companion object {
    }
}
