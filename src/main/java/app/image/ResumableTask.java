/*
 * Holds the saved locals and resume state of a suspended writeElement call on an ImageElement, and
 * re-enters that call when the coroutine resumes.
 */
package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ResumableTask extends ContinuationImpl {
   public ImageElement owner;
   public final ImageElement scope;
   public int resumeState;
   public Object result;
   public JSONObject jsonParams;
   public JSONArray items;

   public ResumableTask(ImageElement scope, Continuation completion) {
      super(completion);
      this.scope = scope;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      // writeElement gets null arguments here, so it must rebuild its progress from this object's
      // fields.
      return this.scope.writeElement(null, null, this);
   }
}
