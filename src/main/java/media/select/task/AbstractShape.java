package media.select.task;

import kotlin.Unit;
import android.view.View;

import app.activity.TransitionPanel;
import app.callback2.OneArgFunction;
import app.layers.EditorModels;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.media.picker.SelectMediaActivity;
import logging.Logger2;
import app.common.AdTraceNames;
import app.connectivity.UiHelpersKt;
import util.DpConverter;

// Shared callback whose behaviour is chosen by kind; target and payload are its captured values.
public final class AbstractShape implements OneArgFunction {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AbstractShape(int i, Object o, Object o1) {
        kind = i;
        target = o;
        payload = o1;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                AlertHelper.Flags flags = (AlertHelper.Flags) target;
                OneArgFunction next = (OneArgFunction) payload;
                isPreviewPaused.Recorder recorder = (isPreviewPaused.Recorder) input;
                int exportConfigHolder = AlertHelper.Flags.exportConfigHolder;
                // getClass() throws NullPointerException on a null input before any record is
                // created.
                recorder.getClass();
                isPreviewPaused.Builder builder = recorder.createRecord(flags.kind);
                int length = flags.types.length;
                // Copy each entry by its type code, starting at index 1.
                for (int i = 1; i < length; i++) {
                    int type = flags.types[i];
                    // Type codes outside 1–5 are skipped. Each code reads its own array at the
                    // same index, so that array must be at least as long as types.
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type == 5) {
                                        builder.putFlag(i);
                                    }
                                } else {
                                    byte[] bs = flags.byteArrays[i];
                                    // A null entry in this slot throws NullPointerException here
                                    // instead of being stored; the same holds for strings.
                                    bs.getClass();
                                    builder.putBytes(i, bs);
                                }
                            } else {
                                String s = flags.strings[i];
                                s.getClass();
                                builder.putString(i, s);
                            }
                        } else {
                            builder.putValue(i, flags.values[i]);
                        }
                    } else {
                        builder.putPath(i, flags.paths[i]);
                    }
                }
                // The result of next becomes this callback's result.
                return next.invoke(builder);
            case 1:
                SelectMediaActivity activity = (SelectMediaActivity) target;
                MediaObject object = (MediaObject) payload;
                String s = (String) input;
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                s.getClass();
                TransitionPanel.DialogHelper mediaLoader = activity.mediaLoader;
                if (mediaLoader != null) {
                    // The loader is dismissed before the add, so it closes even when the add
                    // fails.
                    mediaLoader.dismiss();
                }
                try {
                    MediaObject object1 = new MediaObject(s);
                    // The new object keeps the source object's media path as its original path.
                    object1.setMediaOrignalPath(object.getMediaPath());
                    activity.addMediaToList(object1);
                    activity.updateSelectionText();
                    Unit unitValue = Unit.INSTANCE;
                } catch (Exception e) {
                    // Any failure is logged, reported and shown as a toast. The exception is not
                    // rethrown, and Unit is returned either way.
                    Logger2.tagged(AdTraceNames.TAG)
                            .error(e);
                    DpConverter.reportError(e);
                    e.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    stackTrace.getClass();
                    for (StackTraceElement element : stackTrace) {
                        String.valueOf(element);
                    }
                    UiHelpersKt.showToastRes(activity,
                            R.string.sorry_somethin_went_wrong_psoi);
                    Unit unitValue = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here; kind is not range-checked.
            default:
                EditorModels.ColorAdapter adapter = (EditorModels.ColorAdapter) target;
                EditorModels.ColorAdapter.ColorViewHolder holder = (EditorModels.ColorAdapter.ColorViewHolder) payload;
                View view = (View) input;
                int viewType = EditorModels.ColorAdapter.ColorViewHolder.VIEW_TYPE_COLOR;
                // The clicked view only has to be non-null; the position comes from the holder's
                // boundColor.
                view.getClass();
                adapter.setSelectedPosition(holder.boundColor);
                return Unit.INSTANCE;
        }
    }
}
