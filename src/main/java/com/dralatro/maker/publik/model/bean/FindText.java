package com.dralatro.maker.publik.model.bean;

/** Speech recognised in a video. */
public class FindText {

    /** One recognised sentence and its time in seconds. */
    public static class TextInfo {
        private final String text;
        private final float start;
        private final float end;

        public TextInfo(String text, float start, float end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }

        public String getText() {
            return text;
        }

        public float getStart() {
            return start;
        }

        public float getEnd() {
            return end;
        }
    }
}
