package com.dralatro.maker.publik.mvp.model;

import com.core.models.DewatermarkObject;

/** The mosaic panel's model. */
public class MOFragmentModel extends BaseModel {

    /** One mosaic, blur or watermark-cover area and its kind. */
    public static class MOModel {
        private final DewatermarkObject.Type type;

        public MOModel(DewatermarkObject.Type type) {
            this.type = type;
        }

        public DewatermarkObject.Type getType() {
            return type;
        }
    }
}
