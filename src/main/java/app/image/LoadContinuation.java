package app.image;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

/**
 * Holds the suspended state of ImageSaveJob.saveToJson between resumptions.
 */
public final class LoadContinuation extends ContinuationImpl {
    public JSONObject savedJson;
    public JSONObject itemJson;
    public JSONArray jsonResult;
    public Ref.ObjectRef sourceTask;
    public File cacheFile;
    public ImageSaveJob parentItem;
    public Object result;
    public final ImageSaveJob itemRef;
    public int label;

    public LoadContinuation(ImageSaveJob item, Continuation completion) {
        super(completion);
        itemRef = item;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the top bit while keeping the lower label bits. The compiled saveToJson does not
        // take this class for its own continuation (re-entering it would start it afresh with null
        // arguments), so the value goes on to the completion.
        label |= 0x80000000;
        ResultKt.throwOnFailure(value);
        return value;
    }
}
