/*
 * Coroutine body that exports a file. It builds a folder under the external storage root and
 * creates it if missing, then copies the source file into it under the same name. It asks
 * MediaUtils to scan the new path and shows a success toast on the host's activity. create
 * rebuilds the lambda with the same folder, file and host for a new continuation, and invoke runs
 * it at once.
 */
package app.download2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.os.Environment;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.callback2.TwoArgFunction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import app.media3.MediaUtils;

import org.apache.commons.io.FileUtils;

import app.connectivity.UiHelpersKt;

/**
 * Copies a file into a folder on external storage, hands the copy to the media scanner
 * and confirms with a toast.
 */
public final class FileExporter extends SuspendLambda implements TwoArgFunction {
    public final File sourceFile;
    public final String folderName;
    public final PhotoSaver host;

    /**
     * Takes the folder name before the file, the reverse of the field order.
     */
    public FileExporter(String str, File file, PhotoSaver photoSaver, Continuation continuation2) {
        super(2, continuation2);
        this.folderName = str;
        this.sourceFile = file;
        this.host = photoSaver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FileExporter(this.folderName, this.sourceFile, this.host, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // folderName is resolved against the external storage root, so folder "Pictures/Demo" with
        // source "a.jpg" ends up at <root>/Pictures/Demo/a.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), this.folderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            FileUtils.copyFileToDirectory(this.sourceFile, file);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // Rebuilds the copy's path, since copyFileToDirectory keeps the source's file name.
        File file2 = new File(file, this.sourceFile.getName());
        Context applicationContext = this.host.activity.getApplicationContext();
        String absolutePath = file2.getAbsolutePath();
        MediaUtils.scanFiles(applicationContext, new ArrayList<>(Arrays.asList(absolutePath)));
        UiHelpersKt.showToastOnUi(this.host.activity, "Saved successfully");
        return Unit.INSTANCE;
    }
}
