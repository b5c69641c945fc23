/*
 * Runs a rich text editing screen. onCreate sets white, light system bars and wires the save and
 * undo/redo controls. It then builds an EditorState that links a style panel to the editor, turns
 * on rich text, and loads any span held in TextSpans.firstSpan. The state is kept in editorManager
 * so that onSaveInstanceState can store toolbar visibility and the active editor. On destroy, the
 * state is unregistered from EventBus, its editors and panels are detached, and media files no
 * longer referenced by image spans are deleted.
 */
package com.dralatro.poster.ui.screen.text

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.view.WindowInsetsControllerCompat
import app.text.spans.TextSpans
import com.onegravity.rteditor.effects.Effects
import com.onegravity.rteditor.spans.AlignmentSpan
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding2.TextEditBinding
import com.dralatro.ui.base.activity.BindingActivity
import app.spans.EditorState
import org.greenrobot.eventbus.EventBus
import app.media2.Item
import app.media2.NamedItem
import app.richtext.BaseImageSpan
import app.editor.toolbar.SaveTextFunction
import app.editor.toolbar.TextStylePanel
import app.editor.toolbar.UndoRedoClickListener
import app.callback.ViewUtils
import java.io.File

class TextEdit2Activity : BindingActivity<TextEditBinding>(TextEditBinding::inflate) {

    @JvmField
    var editorManager: EditorState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val insetsHelper = WindowInsetsControllerCompat(window, window.decorView)
        insetsHelper.isAppearanceLightStatusBars = true
        insetsHelper.isAppearanceLightNavigationBars = true

        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)

        // The back and menu buttons both get a SaveTextFunction and differ only by the integer
        // argument.
        ViewUtils.attach(SaveTextFunction(this, 0), binding.imgBack)
        ViewUtils.attach(SaveTextFunction(this, 1), binding.imgMenu)
        binding.ivUndo.setOnClickListener(UndoRedoClickListener(this, 0))
        binding.ivRedo.setOnClickListener(UndoRedoClickListener(this, 1))

        binding.rtEditText.setTextSize(35f)

        // savedInstanceState is null on a first launch.
        val editorState = EditorState(savedInstanceState)
        this.editorManager = editorState

        val stylePanel = TextStylePanel(this)

        // The panel is registered under its instanceId with the state as listener, and onDestroy
        // nulls that listener again.
        stylePanel.listener = editorState
        editorState.panels[stylePanel.instanceId] = stylePanel
        editorState.refresh()

        val rtEditText = binding.rtEditText
        editorState.editors[rtEditText.id] = rtEditText
        rtEditText.editorState = editorState
        // switch the editor to rich text mode once
        if (!rtEditText.richTextEnabled) {
            rtEditText.richTextEnabled = true
            editorState.refresh()
        }
        // Refreshes unconditionally so the state is synced even when rich text was already
        // enabled.
        editorState.refresh()

        binding.rtEditText.requestFocus()
        editorState.applyEffect(Effects.FONTCOLOR, Color.BLACK)

        TextSpans.firstSpan?.let { span ->
            binding.rtEditText.setText(SpannableStringBuilder(span))
            // Alignment spans are set again with SPAN_INCLUSIVE_INCLUSIVE, so text typed at either
            // edge of a paragraph stays inside its alignment.
            span.getSpans(0, span.length, Any::class.java).forEach { what ->
                if (what is AlignmentSpan) {
                    val start = span.getSpanStart(what)
                    val end = span.getSpanEnd(what)
                    binding.rtEditText.text?.setSpan(what, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }

        binding.rtEditText.text?.let {
            // Puts the caret after the loaded text, or skips this when the editor has no text.
            binding.rtEditText.setSelection(it.length)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        editorManager?.let { state ->
            val panels = state.panels
            EventBus.getDefault().unregister(state)

            val editors = state.editors
            editors.values.forEach { editor ->
                editor.editorState = null
                val toDelete = editor.videoObjects

                // Holds the source of every BaseImageSpan still in the text; only items missing
                // from this set lose their files.
                val keepers = HashSet<Item>()
                editor.text!!.getSpans(0, editor.text!!.length, BaseImageSpan::class.java)
                    .forEach { span ->
                        keepers.add(span.source)
                    }
                // mediaItems are merged into videoObjects so both lists are checked. For example,
                // with videoObjects {A}, mediaItems {B} and a span still showing B, only A's
                // folder is deleted.
                toDelete.addAll(editor.mediaItems)

                // delete media files that are no longer referenced by the text
                for (obj in toDelete) {
                    if (!keepers.contains(obj)) {
                        // Items with a null folder are skipped without error.
                        val path = (obj as NamedItem).folder
                        if (path != null) {
                            File(path).delete()
                        }
                    }
                }
            }
            // Clearing the map and nulling the panel listeners drops the state's references to
            // views of this destroyed activity.
            editors.clear()

            panels.values.forEach { it.listener = null }
            panels.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        editorManager?.let {
            outState.putBoolean(KEY_TOOLBAR_IS_VISIBLE, it.visible)
            outState.putInt(KEY_ACTIVE_EDITOR, it.activeEditor)
        }
    }

    companion object{
        private const val KEY_TOOLBAR_IS_VISIBLE = "mToolbarIsVisible"
        private const val KEY_ACTIVE_EDITOR = "mActiveEditor"

    }
}
