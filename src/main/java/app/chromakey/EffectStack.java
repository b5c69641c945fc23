/*
 * Builds an ordered list of effect layers from a settings index and draws them as a chain. The
 * constructor turns matching sections into layers chosen by their order and title values, then
 * sorts them by ascending order. render passes the caller's context to the first layer and wraps
 * each produced node in a ContentEffect that becomes the next layer's input. The last node is
 * drawn onto the canvas with the given paint.
 */
package app.chromakey;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.settings.search.SettingsIndex;
import drawing.DrawContext;
import layer.LayerContext;

// Chain of effect layers; each layer renders the node produced by the previous one.
public class EffectStack {
    /**
     * Holds only EffectLayer instances, sorted ascending by order once the constructor finishes.
     */
    public final ArrayList layers = new ArrayList();

    /**
     * Base for one step of the chain; order drives both the sort and render's single-layer
     * shortcut, and the section argument is not kept here.
     */
    public abstract static class EffectLayer {
        public final int order;
        public EffectLayer(SettingsIndex.Section section, int order) { this.order = order; }
        public abstract void setProgress(float p);
        /**
         * The default null makes EffectStack.render stop and return false.
         */
        public RenderNode render(DrawContext ctx) { return null; }
        public boolean apply(Canvas canvas, DrawContext ctx, Paint paint) { return false; }
    }

    public final boolean render(Canvas canvas, LayerContext ctx, Paint paint) {
        if (layers.size() < 1) return false;
        // A lone layer of order 0 draws straight onto the canvas through apply, with no
        // intermediate node and no release of ctx.
        if (layers.size() == 1 && ((EffectLayer) layers.get(0)).order == 0) {
            return ((EffectLayer)layers.get(0)).apply(canvas, ctx, paint);
        }
        DrawContext current = ctx;
        for (int i = 0; i < layers.size(); i++) {
            boolean last = (i == layers.size() - 1);
            EffectLayer layer = (EffectLayer) layers.get(i);
            RenderNode node = layer.render(current);
            // Each input is released right after its layer renders, including the caller's ctx on
            // the first pass.
            current.release();
            if (last) {
                if (node == null) return false;
                Paint lp = node.getLayerPaint();
                // If the node already has a layer paint, only the caller's alpha is copied onto
                // it, and a null caller paint leaves it unchanged. Otherwise the caller's paint
                // becomes the layer paint.
                if (lp != null) {
                    if (paint != null) { lp.setAlpha(paint.getAlpha()); node.setLayerPaint(lp); }
                } else node.setLayerPaint(paint);
                canvas.drawNode(node);
                return true;
            }
            // A layer that drew nothing leaves nothing for the next one: its input is released.
            if (node == null) return false;
            // The wrapper's parent is always the original ctx, not the previous wrapper.
            current = new ContentEffect(ctx, node);
        }
        return false;
    }

    public EffectStack(SettingsIndex settings) {
        // With no items the stack stays empty, and render returns false.
        if (settings.items == null) return;
        // Picks the layer implementation from the entry's type and sub-type.
        for (SettingsIndex.Section s : (List<SettingsIndex.Section>) settings.items) {
            int o = s.order;
            int t = s.titleRes;
            // Orders other than 5, 20 and 29 add no layer. Under order 5, a title of 4 or 5 that
            // matches "ADBE Twirl" adds nothing unless it is title 5 and also matches "mosaic".
            // "Radial Blur" is only checked once titles 6, 15, 4 and 5 are ruled out.
            if (o == 5) {
                if (t == 6) layers.add(new AlertHelper(s));
                else if (t == 15) layers.add(new BezierMeshNode(s));
                else if (t == 5 || t == 4) {
                    if (t == 5 && s.matches("mosaic")) layers.add(new MosaicEffect(s));
                    else if (!s.matches("ADBE Twirl")) layers.add(new BaseFragment2(s));
                } else if (t == 7 || s.matches("Radial Blur")) {
                    layers.add(new RadialBlurEffect(s));
                } else if (t == 81 && s.matches("Keylight")) {
                    layers.add(new ChromaKeyLayer(s));
                }
            } else if (o == 20) {
                layers.add(new SaturationFilter(s));
            } else if (o == 29) {
                layers.add(new GaussianBlurEffect(s));
            }
        }
        // Collections.sort is stable, so layers with equal order keep their settings order; two
        // order-1 blur layers, for example, stay in input sequence.
        Collections.sort(layers, new Comparator() {
            @Override public int compare(Object a, Object b) {
                return Float.compare(((EffectLayer) a).order, ((EffectLayer) b).order);
            }
        });
    }

    /**
     * Turns a rendered node back into a DrawContext so the next layer can draw it like any other
     * input.
     */
    public static class ContentEffect extends DrawContext {
        public final RenderNode content;
        public final RenderNode middleNode = RenderNode.create("MiddleContent");

        public ContentEffect(DrawContext parent, RenderNode content) {
            super(parent);
            this.content = content;
            primary = false;
        }

        /**
         * Records content into middleNode at the inherited offsets, then draws middleNode with the
         * given paint; returns false only when content is null.
         */
        @Override public final boolean apply(Canvas canvas, Paint paint) {
            if (content == null) return false;
            Canvas drawer = middleNode.start(offsetX, offsetY);
            try { drawer.drawNode(content); }
            finally { middleNode.end(drawer); }
            canvas.drawNode(middleNode, paint);
            return true;
        }

        @Override public final boolean drawMesh(Canvas canvas, int w, int h, float[] verts, Paint paint) {
            return false;
        }

        /**
         * Destroys only middleNode and leaves content untouched.
         */
        @Override public final void release() {
            middleNode.destroy();
        }
    }
}
