package app.image;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the resume state for saveToJson while it is suspended.
 */
public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public JSONArray jsonArray;
   public JSONObject jsonObject;
   public int label;
   public final BackgroundComponent component;

   public SuspendContinuation(BackgroundComponent component, Continuation completion) {
      super(completion);
      this.component = component;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this as a resumed call. The compiled saveToJson does not take
      // this class for its own continuation (calling it again would start it afresh with null
      // arguments), so the result goes on to the completion.
      this.label |= Integer.MIN_VALUE;
      ResultKt.throwOnFailure(result);
      return result;
   }
}
