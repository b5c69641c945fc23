/*
 * Maps a descendant view's bounds into a CoordinatorLayout ancestor's coordinates. It builds a
 * transform by recursion, maps the child's local rectangle with it, and rounds the result to
 * integers. Per-thread Matrix and RectF scratch objects avoid any allocation after the first call
 * on each thread.
 */
package app.coordinator;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorGeometry {
    // Per-thread scratch objects reused by getDescendantRect.
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    /**
     * Recursion reaches the outermost view below parent first, so each level's scroll, offset and
     * own transform are composed from outer to inner.
     */
    public static void computeDescendantMatrix(CoordinatorLayout parent, View child, Matrix outMatrix) {
        ViewParent p = child.getParent();
        if ((p instanceof View) && (p != parent)) {
            View vp = (View) p;
            computeDescendantMatrix(parent, vp, outMatrix);
            outMatrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        outMatrix.preTranslate(child.getLeft(), child.getTop());
        Matrix m = child.getMatrix();
        if (!m.isIdentity()) {
            outMatrix.preConcat(m);
        }
    }

    public static void getDescendantRect(CoordinatorLayout parent, View child, Rect out) {
        out.set(0, 0, child.getWidth(), child.getHeight());
        ThreadLocal matrixLocal = matrixCache;
        Matrix matrix = (Matrix) matrixLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixLocal.set(matrix);
        } else {
            // The cached matrix still holds the previous call's transform, so it must be cleared.
            matrix.reset();
        }
        computeDescendantMatrix(parent, child, matrix);
        ThreadLocal rectLocal = rectCache;
        RectF rectF = (RectF) rectLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectLocal.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);
        // Adding 0.5 and then casting rounds 10.6 to 11. Negatives truncate toward zero instead,
        // so -2.3 gives -1.
        out.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    private CoordinatorGeometry() {
    }
}
