package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.onegravity.rteditor.spans.TypefaceSpan;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps saveToJson' locals (iterators, JSON builders, the current index and font) across
 * suspensions, so each resume continues the same span walk.
 */
public final class SpanContinuation extends ContinuationImpl {
   public JSONObject spanJson;
   public File fontFile;
   public int label;
   public JSONObject styleJson;
   public JSONArray spansArray;
   public int index;
   public JSONObject resultJson;
   public JSONObject fontJson;
   public Object result;
   public JSONObject itemJson;
   public JSONArray itemsArray;
   public String fontName;
   public JSONArray outputArray;
   public Iterator spanIterator;
   public Iterator keyIterator;
   public TypefaceSpan typefaceSpan;
   public final TextElement textElement;

   public SpanContinuation(TextElement textElement, Continuation completion) {
      super(completion);
      this.textElement = textElement;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this as a resumed call so saveToJson reads its saved state
      // from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.textElement.saveToJson(null, null, this);
   }
}
