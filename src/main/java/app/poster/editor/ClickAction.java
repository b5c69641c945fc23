/*
 * Adapts one operation, picked by an int at construction, to the FunctionProvider two-argument
 * interface, so the same class can serve as a dialog callback or as a comparator-style function.
 * invoke casts both arguments to the types its case expects, so wrong types throw
 * ClassCastException. The getClass calls throw NullPointerException on null arguments. Comparison
 * cases return boxed Integers and dialog cases return Unit.INSTANCE.
 */
package app.poster.editor;

import kotlin.Unit;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;

import java.io.File;

import app.ads4.ResourceRegistry;
import app.callback2.FunctionProvider;
import app.editor.dialogs.WatermarkRemoveDialog;

/**
 * Each instance is one fixed two-argument function chosen by opId: 0 and 13 close the watermark
 * dialogs, 4, 9 and 10 compare files by age, 11 compares album names. Other ids give null.
 */
public final class ClickAction implements FunctionProvider.TwoArgFunction {
    /**
     * Set once in the constructor and read on every call, so an instance never switches operation.
     */
    public final int opId;

    public ClickAction(int i) {
        this.opId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opId;
        int i2 = -1;
        boolean z = false;
        int i3 = 1;
        Integer num = null;
        switch (i) {
            case 0:
                WatermarkRemoveDialog watermarkRemoveDialog = (WatermarkRemoveDialog) obj;
                ((Boolean) obj2).booleanValue();
                PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
                watermarkRemoveDialog.getClass();
                // The dialog is dismissed whatever the flag was.
                watermarkRemoveDialog.dismiss2();
                return Unit.INSTANCE;
            case 4:
                File file = (File) obj;
                File file2 = (File) obj2;
                int i4 = BaseStatusSaverActivity.MODE_NONE;
                file.getClass();
                file2.getClass();
                long lastModified = file.lastModified();
                long lastModified2 = file2.lastModified();
                long lastModified3 = file.lastModified();
                long lastModified4 = file2.lastModified();
                // The result is 1 when the first file is older, 0 when the times are equal and
                // -1 when it is newer.
                if (lastModified3 < lastModified4) {
                    z = true;
                }
                // With the first file modified at 100 and the second at 200, z is true and the
                // result is 1, so sorting with this puts newer files first.
                return Integer.valueOf(z ? 1 : (lastModified3 > lastModified4 ? -1 : 0));
            case 9:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                ResourceRegistry resourceRegistry = ResourceRegistry.INSTANCE;
                file3.getClass();
                file4.getClass();
                // Same newest-first order as case 4: a later first file leaves i2 at -1, so times
                // 300 and 200 give -1.
                if (file3.lastModified() <= file4.lastModified()) {
                    if (file3.lastModified() < file4.lastModified()) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                }
                return Integer.valueOf(i2);
            case 10:
                File file5 = (File) obj;
                File file6 = (File) obj2;
                ResourceRegistry resourceRegistry2 = ResourceRegistry.INSTANCE;
                file5.getClass();
                file6.getClass();
                // Identical to case 9: equal times give 0 and an older first file gives 1.
                if (file5.lastModified() <= file6.lastModified()) {
                    if (file5.lastModified() < file6.lastModified()) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                }
                return Integer.valueOf(i2);
            case 11:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                // "Camera" sorts before every other name and equals itself. Other
                // names compare case-insensitively.
                if (str.equals("Camera")) {
                    return Integer.valueOf(str2.equals("Camera") ? 0 : -1);
                }
                if (!str2.equals("Camera")) {
                    return Integer.valueOf(str.compareToIgnoreCase(str2));
                }
                // Reached only when the second name is "Camera" and the first is not, so 1 keeps
                // "Camera" ahead.
                return Integer.valueOf(i3);
            case 13:
                WatermarkRemoveDialog watermarkRemoveDialog2 = (WatermarkRemoveDialog) obj;
                ((Boolean) obj2).booleanValue();
                watermarkRemoveDialog2.getClass();
                watermarkRemoveDialog2.dismiss2();
                return Unit.INSTANCE;
        }
        return null;
    }
}
