/*
 * Builds caption words from recognised text entries in the background and hands them to the
 * subtitle editor. onBackground turns each entry into a styled WordInfo, posts it to the editor's
 * handler and collects it in editor.pendingWords. onEnd then closes the loading dialog, adds every
 * collected word to the adapter and prepares the editor. onEnd relies on pendingWords already
 * holding what onBackground built.
 */
package app.subtitle.edit;

import android.graphics.PointF;

import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.model.bean.FindText;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;

import app.download.TaskExecutor;
import exceptions.MediaException;
import app.runner.DispatchRunnable;

import java.util.List;

public class SubtitleImportTask extends TaskExecutor.BackgroundTask {
    public final SubtitleEditFragment editor;
    public final List infos;

    public SubtitleImportTask(SubtitleEditFragment editor, List infos) {
        this.editor = editor;
        this.infos = infos;
    }

    @Override
    public final void onBackground() {
        System.currentTimeMillis();
        int count = infos.size();
        for (int i = 0; i < count; i++) {
            // Entries are cast without a check, so the list must hold only FindText.TextInfo.
            FindText.TextInfo info = (FindText.TextInfo) infos.get(i);
            try {
                WordInfo wordInfo = new WordInfo();
                wordInfo.setId(Utils.getWordId());
                wordInfo.getCaptionObject().setVirtualVideo(editor.virtualVideo, editor.videoView);
                // Start and end are multiplied by 1000 and truncated; for example, 1.25 to 2.5
                // becomes a range of 1250 to 2500.
                wordInfo.setTimelineRange((int) (info.getStart() * 1000.0f), (int) (info.getEnd() * 1000.0f));
                wordInfo.setText(info.getText());
                String text = info.getText();
                wordInfo.setInputText(text, SubtitleEditFragment.toVerticalText(text));
                wordInfo.setStyleId(-705793796);
                StyleInfo styleInfo = SubUtils.getInstance().initDefaultStyle();
                wordInfo.setInputTextColor(styleInfo.getTextDefaultColor());
                SubtitleEditFragment.applyStyleFrames(styleInfo, wordInfo);
                wordInfo.getCaptionObject().setCenter(new PointF(0.5f, 0.75f));
                wordInfo.setDisf(1.75f);
                wordInfo.setTencentAI(true);
                // apply runs only after every property above is set, and the point list is read
                // only after apply.
                wordInfo.getCaptionObject().apply(true);

                wordInfo.setList(wordInfo.getCaptionObject().getListPoint());
                editor.handler.post(new DispatchRunnable(8, editor, wordInfo));
                editor.pendingWords.add(wordInfo);
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        SubtitleEditFragment.touchTag(editor);
        System.currentTimeMillis();
    }

    @Override
    public final void onEnd() {
        super.onEnd();
        SysAlertDialog.cancelLoadingDialog();
        SubtitleAdapter adapter = (SubtitleAdapter) editor.adapter;
        adapter.addAll(editor.pendingWords, -1);
        editor.videoEditorHandler.getEditor().prepareEnhance();
    }
}
