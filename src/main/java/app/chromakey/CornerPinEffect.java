/*
 * Warps content onto four animated corner points read from a settings section. The constructor
 * turns the section's first four entries into control points and creates a mesh only when all four
 * convert. setProgress moves those points over time. render records drawContent into a reused
 * render node, and drawContent recomputes the grid vertices from the current corners before
 * drawing the mesh.
 */
package app.chromakey;

import android.graphics.PointF;

import app.settings.search.SettingsIndex;

import app.points.BezierPointSource;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.List;

import app.anim.ControlPoint;
import mesh.BezierMesh;
import app.render.DrawContext;

public class CornerPinEffect extends BaseImageItem.BaseEffect {
    public BezierMesh mesh;
    public RenderNode renderNode;

    /**
     * Holds the four corners in entry order 0 to 3. It is null when the section has fewer than
     * four entries, and a slot stays null when its entry is not a ResourceEntry.
     */
    public ControlPoint[] pins;

    public CornerPinEffect(SettingsIndex.Section section) {
        super(section, 0);
        List params = section.entries;
        List edits = section.entries;
        if (params.size() >= 4) {
            pins = new ControlPoint[4];
            int cur = 0;
            if (edits.get(0) instanceof SettingsIndex.ResourceEntry) {
                pins[0] = ((BezierPointSource) ((SettingsIndex.ResourceEntry) edits.get(0)).value).toControlPoint();
                cur++;
            }
            if (edits.get(1) instanceof SettingsIndex.ResourceEntry) {
                pins[1] = ((BezierPointSource) ((SettingsIndex.ResourceEntry) edits.get(1)).value).toControlPoint();
                cur++;
            }
            if (edits.get(2) instanceof SettingsIndex.ResourceEntry) {
                pins[2] = ((BezierPointSource) ((SettingsIndex.ResourceEntry) edits.get(2)).value).toControlPoint();
                cur++;
            }
            if (edits.get(3) instanceof SettingsIndex.ResourceEntry) {
                pins[3] = ((BezierPointSource) ((SettingsIndex.ResourceEntry) edits.get(3)).value).toControlPoint();
                cur++;
            }
            // the mesh is only built when all four corners are present
            if (cur == 4) {
                mesh = new BezierMesh();
            }
        }
    }

    @Override
    public final void setProgress(float now) {
        // Null slots are skipped, so a partial set of corners still advances.
        if (this.pins == null) return;
        for (ControlPoint pin : this.pins) {
            if (pin != null) {
                pin.setProgress(now);
            }
        }
    }

    @Override
    public final RenderNode render(DrawContext effect) {
        if (!effect.enabled) return null;

        RenderNode rn = renderNode;
        if (rn == null) {
            rn = RenderNode.create("CornerPin");
            renderNode = rn;
        }
        // end runs in finally so the recording is closed even if drawContent throws. The node is
        // returned only when something was drawn; otherwise the result is null.
        Canvas canvas = rn.start(effect.width, effect.height);
        boolean drawn = false;
        try {
            drawn = this.drawContent(canvas, effect, null);
        } finally {
            rn.end(canvas);
        }
        return drawn ? renderNode : null;
    }

    @Override
    public final boolean drawContent(Canvas canvas, DrawContext effect, Paint paint) {
        if (null == effect || mesh == null) return false;
        if (!effect.enabled) return false;

        // All four pins are non-null here, because mesh exists only when the constructor filled
        // every slot.
        this.mesh.setControlPoints((PointF) pins[0].getPoint(), (PointF) pins[1].getPoint(), (PointF) pins[2].getPoint(), (PointF) pins[3].getPoint());

        BezierMesh mesh = this.mesh;
        //在实时生成mesh的array
        synchronized (mesh) {
            // Each side has one more vertex than cells. Each row takes points on the left and
            // right edges at fraction t, then places its columns between those two points at
            // fraction v.
            int rCount = mesh.rows + 1;
            int vCount = mesh.columns + 1;

            for (int i = 0; i < rCount; i++) {
                float t = (float) i / mesh.rows;
                PointF left = BezierMesh.lerp(mesh.topLeft, mesh.bottomLeft, t);
                PointF right = BezierMesh.lerp(mesh.topRight, mesh.bottomRight, t);

                for (int j = 0; j < vCount; j++) {
                    float v = (float) j / mesh.columns;
                    PointF result = BezierMesh.lerp(left, right, v);

                    // Vertices are packed row by row as x,y pairs. With columns 3 (vCount 4), row
                    // 1 column 2 writes x at (1*4+2)*2 = 12 and y at 13.
                    int index = (i * vCount + j) * 2;
                    mesh.vertices[index] = result.x;
                    mesh.vertices[index + 1] = result.y;
                }
            }
        }

        // render uses this result to decide whether to return the node.
        return effect.drawMesh(canvas, this.mesh.columns, this.mesh.rows, this.mesh.vertices, paint);
    }
}
