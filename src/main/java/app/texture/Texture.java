/*
 * Holds a named texture's settings: texture unit, source string, wrap mode, filter and a list of
 * levels. Most constructors chain into the five-argument one, defaulting wrap to clamp-to-edge and
 * filter to linear. The name-only constructor keeps the field initializers instead.
 */
package app.texture;

import java.util.ArrayList;

public final class Texture {
    public final String name;
    /**
     * Only the name-only constructor keeps this 1; the name-and-uri constructor sets 2.
     */
    public int unit = 1;
    public String source;
    public WrapMode wrap = WrapMode.ClampToEdge;
    public TextureFilter filter = TextureFilter.Linear;
    /**
     * Starts empty in every constructor.
     */
    public final ArrayList levels = new ArrayList<>();

    public Texture(String name, int unit, String source, WrapMode wrap, TextureFilter filter) {
        this.name = name;
        this.unit = unit;
        this.source = source;
        this.wrap = wrap;
        this.filter = filter;
    }

    public Texture(String name, String uri) {
        this(name, 2, uri, WrapMode.ClampToEdge, TextureFilter.Linear);
    }

    public Texture(String name, int unit, String source, WrapMode wrap) {
        this(name, unit, source, wrap, TextureFilter.Linear);
    }

    /**
     * Leaves source null, unit 1, and the default wrap and filter.
     */
    public Texture(String name) {
        this.name = name;
    }

    public enum WrapMode {
        ClampToEdge,
        Repeat,
        MirroredRepeat,
    }

    public enum TextureFilter {
        Nearest,
        Linear,
    }

    public static class NamedId {
        public final String name;
        public final long id;

        // 带占位参数的访问构造器
        public NamedId(String name, int id, AccessorMarker marker) {
            this(name, id);
        }

        /**
         * The int id widens to long.
         */
        private NamedId(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }
}
