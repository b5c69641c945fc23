/*
 * Holds one shader effect's settings behind EffectProperties and flattens them into bytes with
 * toBytes. These settings are source text, names, a scalar, named float arrays, typed parameters
 * and textures. Setters return the object so calls can be chained. Ints and matrices are wrapped
 * as single-element TextureParam arrays in paramMap, and getInt, getMatrix and getRange unwrap the
 * first element again. toBytes writes the plain fields first, then floatParams, paramMap and
 * textures, so a reader has to consume them in that order.
 */
package com.alvaza.internal.curve;

import android.os.Parcel;
import android.renderscript.Matrix4f;

import com.alvaza.internal.editor.modal.EffectProperties;
import com.alvaza.internal.editor.modal.VisualM.Easing;

import app.parcel.ParcelWriter;
import app.texture.Texture;
import app.texture.TextureParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShaderParams implements EffectProperties {
    /**
     * Pairs a parameter array with the boolean that putParams stores beside it; writeParamMap
     * writes that boolean as 1 or 0.
     */
    public static class ParamValue {
        public ParamValue(boolean flag, TextureParam[] values) {
            this.flag = flag;
            this.values = values;
        }

        public final boolean flag;
        public final TextureParam[] values;
    }
    private String source;
    private String vertexName;
    private float scalar;
    private Map<String, ParamValue> paramMap;
    private String key;
    private String programName;

    /**
     * Starts with a single texture named inputImageTexture, so getTextureNames returns one name
     * until setTextureNames or setTextures replaces the array.
     */
    private Texture[] textures = {new Texture("inputImageTexture")};
    /**
     * Stays -1 until setId is called, and toBytes writes it first.
     */
    private int id = -1;
    private Map<String, float[]> floatParams;

    public ShaderParams() {
        floatParams = new HashMap<>();
        paramMap = new HashMap<>();
    }

    @Override
    public TextureParam[] getParams(String name) {
        // Returns null for a name that was never stored, including a name put with a null or empty
        // array, because putParams drops those.
        if (paramMap.containsKey(name)) {
            return paramMap.get(name).values;
        }
        return null;
    }

    @Override
    public EffectProperties setName(String name) {
        this.vertexName = name;
        return this;
    }

    @Override
    public Matrix4f getMatrix(String key) {
        TextureParam[] textureParams = getParams(key);
        if (textureParams != null && textureParams.length > 0) {
            Object value = textureParams[0].value;
            if (value instanceof float[]) {
                float[] f = (float[]) value;
                // Only a 16-float array, the size of a 4x4 matrix, becomes a Matrix4f; an Integer
                // or any other array length yields null.
                if (f.length == 16) {
                    return new Matrix4f(f);
                }
            }
        }
        return null;
    }

    @Override
    public float[] getFloatArray(String name) {
        return floatParams.get(name);
    }

    @Override
    public String[] getTextureNames() {
        if (textures != null && textures.length > 0) {
            String[] names = new String[textures.length];
            int i = 0;
            for (Texture texture : textures) {
                names[i++] = texture.name;
            }
            return names;
        }
        return null;
    }

    @Override
    public EffectProperties setSource(String path) {
        // The path is stored as programName and read back by getProgramName; getSource returns the
        // text set by setSourceText instead.
        this.programName = path;
        return this;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public float[] getRange(String key) {
        TextureParam[] params = getParams(key);
        if (params != null && params.length > 0) {
            Object value = params[0].value;
            if (value instanceof float[]) {
                return (float[]) value;
            }
        }
        return null;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return vertexName;
    }

    @Override
    public float getScalar() {
        return scalar;
    }

    @Override
    public Texture[] getTextures() {
        return textures;
    }

    @Override
    public int getInt(String keyHashCode) {
        TextureParam[] textureParams = getParams(keyHashCode);
        if (textureParams != null && textureParams.length > 0) {
            Object value = textureParams[0].value;
            if (value instanceof Integer) {
                // Falls through to 0 when the name is absent or holds a non-Integer, so a stored 0
                // and a missing key give the same result.
                return (int) value;
            }
        }
        return 0;
    }

    @Override
    public String getProgramName() {
        return programName;
    }


    /**
     * Writes the map size, then for each entry its key and its flag as 1 or 0. After that comes
     * either the array length with width, height, easing ordinal and value for each element, or -1
     * when the array is null or empty.
     */
    private void writeParamMap(ParcelWriter parcel) {
        parcel.writeInt(paramMap.size());
        for (Map.Entry<String, ParamValue> entry : paramMap.entrySet()) {
            parcel.writeString(entry.getKey());
            ParamValue value = entry.getValue();

            TextureParam[] param = value.values;

            parcel.parcel.writeInt(value.flag ? 1 : 0);
            if (param != null && param.length > 0) {
                parcel.writeInt(param.length);
                for (TextureParam p : param) {
                    // A null element is written as new TextureParam(0), so every slot still writes
                    // the same four fields and the length written above stays correct.
                    if (p == null) {
                        p = new TextureParam(0);
                    }

                    parcel.writeInt(p.width);
                    parcel.writeInt(p.height);
                    Easing easing = p.mode;
                    // A missing easing is written as LINER's ordinal. Ordinals depend on
                    // declaration order, so reordering Easing changes how stored bytes read back.
                    if (easing == null) easing = Easing.LINER;
                    parcel.writeInt(easing.ordinal());

                    Serializable param1 = p.value;
                    parcel.writeObject(param1);
                }

            } else {
                parcel.writeInt(-1);
            }
        }
    }

    /**
     * Writes the count, or -1 when there are no textures. Each texture then gets its name, unit,
     * wrap ordinal and filter ordinal, with ClampToEdge and Linear as defaults.
     */
    private void writeTextures(ParcelWriter parcel) {
        if (textures != null && textures.length > 0) {
            parcel.writeInt(textures.length);
            Parcel p = parcel.parcel;
            for (Texture texture : textures) {
                ArrayList<Texture.NamedId> levels = texture.levels;
                parcel.writeString(texture.name);
                parcel.writeInt(texture.unit);
                Texture.WrapMode mode = texture.wrap;
                if (mode == null) {
                    mode = Texture.WrapMode.ClampToEdge;
                }
                parcel.writeInt(mode.ordinal());
                Texture.TextureFilter filter = texture.filter;
                if (filter == null) {
                    filter = Texture.TextureFilter.Linear;
                }
                parcel.writeInt(filter.ordinal());
                // Only units above 1 carry level data: a count of at least one, then id and name
                // pairs. For example, unit 2 with no levels writes count 1, id 0 and
                // texture.source as the name, while unit 0 or 1 writes nothing more.
                if (texture.unit > 1) {
                    parcel.writeInt(Math.max(1, levels.size()));
                    if (levels.size() > 0) {
                        for (Texture.NamedId i : levels) {
                            p.writeLong(i.id);
                            parcel.writeString(i.name);
                        }
                    } else {
                        p.writeLong(0);
                        parcel.writeString(texture.source);
                    }
                }
            }

        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public byte[] toBytes() {
        ParcelWriter parcel = ParcelWriter.create();

        try {
            // This field order is the byte layout: id, source, scalar, key, programName,
            // vertexName, extraType, then extraName only when extraType is nonzero.
            parcel.writeInt(id);
            parcel.writeString(source);
            parcel.writeFloat(scalar);
            parcel.writeString(key);
            parcel.writeString(programName);
            parcel.writeString(vertexName);

            parcel.writeInt(extraType);
            if (extraType != 0) {
                parcel.writeString(extraName);
            }

            parcel.writeObject(floatParams);
            writeParamMap(parcel);
            writeTextures(parcel);
            // The finally block releases the writer after marshall has produced the bytes, and
            // also when any write throws.
            return parcel.parcel.marshall();
        } finally {
            parcel.release();
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public EffectProperties setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public EffectProperties setParam(String name, float[] array) {
        return putParams(name, new TextureParam[]{new TextureParam(array)});
    }

    @Override
    public EffectProperties setSourceText(String text) {
        this.source = text;
        return this;
    }

    @Override
    public EffectProperties setScalar(float scalar) {
        this.scalar = scalar;
        return this;
    }

    public ShaderParams setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public EffectProperties putFloatArray(String name, float[] array) {
        floatParams.put(name, array);
        return this;
    }

    @Override
    public EffectProperties putMatrix(String name, Matrix4f mat) {
        return putParams(name, new TextureParam[]{new TextureParam(mat.getArray())});
    }

    @Override
    public EffectProperties putInt(String name, int value) {
        return putParams(name, new TextureParam[]{new TextureParam(value)});
    }

    public EffectProperties putParams(String key, TextureParam[] params) {
        return putParams(key, params, false);
    }

    @Override
    public EffectProperties putParams(String key, TextureParam[] params, boolean flag) {
        // Null or empty arrays are ignored rather than stored, which leaves any earlier value for
        // the key in place.
        if (params != null && params.length > 0) {
            paramMap.put(key, new ParamValue(flag, params));
        }
        return this;
    }

    @Override
    public EffectProperties setTextureNames(String[] names) {
        if (names != null && names.length > 0) {
            textures = new Texture[names.length];
            int i = 0;
            for (String name : names) {
                textures[i++] = new Texture(name);
            }
        } else {
            // A null or empty array sets textures to null, after which getTextureNames returns
            // null and writeTextures writes -1.
            textures = null;
        }
        return this;
    }

    @Override
    public EffectProperties setTextures(Texture[] textures) {
        this.textures = textures;
        return this;
    }

    private int extraType = 0;
    private String extraName;

    /**
     * The name is serialized only when type is nonzero, so with type 0 toBytes drops it.
     */
    public void setExtra(int type, String name) {
        this.extraType = type;
        this.extraName = name;
    }
}
