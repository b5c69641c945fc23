/*
 * Turns a JSON reader into a Result holding either the parsed composition or the parse exception,
 * and closes the reader afterwards.
 */
package app.animation;

import android.util.JsonReader;

import app.parser.ResultKt;

public class CompositionParser {
    public static Result parse(JsonReader jsonReader) {
        try {
            Composition composition = ResultKt.parseComposition(jsonReader);
            Result result = new Result(composition);
            return result;
        } catch (Exception e) {
            return new Result(e);
        } finally {
            try {
                jsonReader.close();
            } catch (RuntimeException e) {
                // A runtime failure while closing replaces the returned Result; checked ones are
                // ignored.
                throw e;
            } catch (Exception e) {
            }
        }
    }
}
