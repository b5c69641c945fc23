/*
 * Deforms a grid of vertices into a curved patch driven by twelve control points taken from a
 * settings section, and draws it. The constructor collects the points and creates the patch only
 * when all twelve resolve. setProgress passes a progress value on to each point. drawMesh copies
 * the current point positions into the patch, fills its vertex grid and hands it to the draw
 * context, and render records that drawing into a render node created on first use. When setup
 * fails the patch stays null, and drawMesh then returns false and render returns null.
 */
package app.chromakey;

import android.graphics.PointF;

import drawable.DrawableOwner;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.List;

import app.settings.search.SettingsIndex;
import mesh.BezierMesh;
import mesh.BezierPatch;
import control.ControlPoint;
import render.DrawContext;

public class BezierMeshNode extends Effects.BaseEffect {
    public BezierPatch meshData;
    public RenderNode renderNode;
    public ControlPoint[] controlPoints;

    public BezierMeshNode(SettingsIndex.Section meshSection) {
        super(meshSection, 0);

        List entries = meshSection.entries;
        // A section with fewer than twelve entries leaves both controlPoints and meshData null, so
        // setProgress and drawMesh do nothing.
        if (entries.size() < 12 + 0) {
            return;
        }
        controlPoints = new ControlPoint[12];
        int resourceCount = 0;
        for (int i = 0; i < 12; i++) {
            Object cpEntry = entries.get(0 + i);
            // An entry of any other type leaves its slot null and is not counted, which keeps the
            // patch from being created.
            if (cpEntry instanceof SettingsIndex.ResourceEntry) {
                Object owner = ((SettingsIndex.ResourceEntry) cpEntry).owner;
                DrawableOwner drawableOwner = (DrawableOwner) owner;
                ControlPoint point = drawableOwner.This();
                controlPoints[i] = point;
                resourceCount++;
            }
        }

        // The patch is built only when all twelve slots were filled; without it drawMesh
        // returns false.
        if (resourceCount == 12) {
            meshData = new BezierPatch();
        }
    }

    @Override
    public final void setProgress(float progress) {
        // Does nothing when the constructor returned early; null slots are skipped, so a partly
        // filled set still receives progress.
        ControlPoint[] points = this.controlPoints;
        if (points == null) {
            return;
        }
        int count = points.length;
        for (int i = 0; i < count; ++i) {
            ControlPoint cp = points[i];
            if (cp != null) {
                cp.setProgress(progress);
            }
        }

    }

    @Override
    public final boolean drawMesh(Canvas canvas, DrawContext context, Paint paint) {
        if (context != null && meshData != null) {
            if (!context.visible) {
                return false;
            }

            // meshData exists only when all twelve slots were filled, so none of these reads meets
            // a null slot. Indices 0, 3, 6 and 9 are passed as corners, and the other eight feed
            // the handles named below.
            meshData.setControlPoints(
                    (PointF) controlPoints[0].getPoint(),
                    (PointF) controlPoints[3].getPoint(),
                    (PointF) controlPoints[9].getPoint(),
                    (PointF) controlPoints[6].getPoint()
            );
            BezierPatch handlePatch = this.meshData;
            PointF topLeftHorizontal = (PointF) controlPoints[1].getPoint();
            PointF topLeftVertical = (PointF) controlPoints[11].getPoint();
            PointF topRightHorizontal = (PointF) controlPoints[2].getPoint();
            PointF topRightVertical = (PointF) controlPoints[4].getPoint();
            PointF bottomLeftHorizontal = (PointF) controlPoints[8].getPoint();
            PointF bottomLeftVertical = (PointF) controlPoints[10].getPoint();
            PointF bottomRightHorizontal = (PointF) controlPoints[7].getPoint();
            PointF bottomRightVertical = (PointF) controlPoints[5].getPoint();
            // The handle positions are read before the lock is taken, and all eight are then
            // written while holding the patch's monitor.
            synchronized (handlePatch) {
                handlePatch.topLeftHorizontal.set(topLeftHorizontal);
                handlePatch.topLeftVertical.set(topLeftVertical);
                handlePatch.topRightHorizontal.set(topRightHorizontal);
                handlePatch.topRightVertical.set(topRightVertical);
                handlePatch.bottomLeftHorizontal.set(bottomLeftHorizontal);
                handlePatch.bottomLeftVertical.set(bottomLeftVertical);
                handlePatch.bottomRightHorizontal.set(bottomRightHorizontal);
                handlePatch.bottomRightVertical.set(bottomRightVertical);
            }
            // Fill the (rows + 1) x (columns + 1) vertex grid: each row runs between the two
            // edge curves, bent by handles blended between the top and bottom ones.
            BezierPatch gridPatch = this.meshData;
            synchronized (gridPatch) {
                int rows = gridPatch.rows;
                int rowCount = rows + 1;
                int columns = gridPatch.columns;
                int columnCount = columns + 1;
                for (int row = 0; row < rowCount; row++) {
                    // t runs from 0 to 1 down the rows: with rows = 4, row 1 gives t = 0.25, which
                    // selects both the edge points and the handle blend for that row.
                    float t = (float) row / rows;
                    PointF rowStart = BezierPatch.pointOnCurve(gridPatch.leftEdge, t);
                    PointF rowEnd = BezierPatch.pointOnCurve(gridPatch.rightEdge, t);
                    PointF startHandle = BezierMesh.lerp(gridPatch.topLeftHorizontal,
                            gridPatch.bottomLeftHorizontal, t);
                    PointF endHandle = BezierMesh.lerp(gridPatch.topRightHorizontal,
                            gridPatch.bottomRightHorizontal, t);
                    for (int column = 0; column < columnCount; column++) {
                        PointF vertex = BezierPatch.pointOnCurve(new PointF[]{rowStart,
                                startHandle, endHandle, rowEnd}, (float) column / columns);
                        float[] vertices = gridPatch.vertices;
                        // Vertices are stored row by row as x,y pairs. With columns = 4
                        // (columnCount 5), row 2 and column 3 give index (2*5+3)*2 = 26, so x goes
                        // to 26 and y to 27.
                        int index = (row * columnCount + column) * 2;
                        vertices[index] = vertex.x;
                        vertices[index + 1] = vertex.y;
                    }
                }
            }
            // Passes the cell counts rather than the vertex counts, together with the filled
            // array; when called from render the paint is null.
            return context.drawVertices(canvas, meshData.columns, meshData.rows, meshData.vertices, paint);
        } else {
            return false;
        }
    }

    @Override
    public final RenderNode render(DrawContext context) {
        if (!context.visible)
            return null;
        RenderNode renderNode = this.renderNode;
        // The node is created once and reused on later calls.
        if (renderNode == null)
            renderNode = this.renderNode = RenderNode.create("BezierMesh");
        Canvas canvas = renderNode.start(context.width, context.height);
        boolean drawResult = false;
        try {
            drawResult = drawMesh(canvas, context, null);
        } catch (Throwable e) {
            this.renderNode.end(canvas);
            throw e;
        }
        // A false result, for example from a missing patch, ends the recording and returns null
        // instead of an empty node.
        if (!drawResult) {
            this.renderNode.end(canvas);
            return null;
        }
        this.renderNode.end(canvas);
        return this.renderNode;
    }


}
