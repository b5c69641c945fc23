package views

import androidx.appcompat.widget.AppCompatButton
import com.dralatro.particle.ly.lyrical.status.maker.R

/** Names the custom splash's button after what it opens: a template to create, or a link. */
fun AppCompatButton.styleButton(isTemplate: Boolean) {
    setText(if (isTemplate) R.string.splash_create_now else R.string.splash_open)
}
