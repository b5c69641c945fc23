/*
 * Keeps a crop rectangle inside an image when the crop is shown axis-aligned in a view rotated by
 * rotation degrees about the image centre. cropRect holds that display-space box, while corners
 * holds its four corners mapped back into unrotated image space by the inverse rotation. move,
 * resizeWithAspect and dragCorner each work out new corners in image space and then call
 * updateCropRect. updateCropRect clamps the corners to imageRect and rebuilds cropRect as the
 * bounding box of the corners rotated forward again.
 */
package imagecrop;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Arrays;

public class RotatedCropBox {
	/**
	 * Image bounds in unrotated image coordinates; every containment test is made against this
	 * rectangle.
	 */
	public final RectF imageRect;
	public RectF cropRect;
	/**
	 * Eight floats, x,y pairs of the crop's corners in image space, in the order
	 * CropRectUtils.toCorners gives.
	 */
	public float[] corners;
	public float rotation;

	public RotatedCropBox(float rotation, Rect imageRect, Rect cropRect) {
		this.rotation = rotation;
		this.imageRect = new RectF(imageRect);
		this.cropRect = new RectF(cropRect);

		corners = CropRectUtils.toCorners(this.cropRect);

		Matrix rotateMatrix = getInverseRotateMatrix();
		rotateMatrix.mapPoints(corners);

		// A crop that reaches outside the image after un-rotating is clamped and cropRect is
		// rebuilt from the clamped corners.
		if (!isInsideImage()) {
			updateCropRect();
		}
	}

	public RotatedCropBox(float rotation, RectF imageRect, RectF cropRect) {
		this.rotation = rotation;
		this.imageRect = new RectF(imageRect);
		this.cropRect = new RectF(cropRect);

		corners = CropRectUtils.toCorners(this.cropRect);

		Matrix rotateMatrix = getInverseRotateMatrix();
		rotateMatrix.mapPoints(corners);

		if (!isInsideImage()) {
			updateCropRect();
		}
	}

	public final void move(float dx, float dy) {
		// Shift crop rect by dx, dy, and shift so that it doesn't go outside of the image
		Matrix rotateMatrix = getInverseRotateMatrix();

		RectF tempRect = new RectF(cropRect);
		tempRect.offset(dx, dy);
		float[] points = CropRectUtils.toCorners(tempRect);
		float[] imageCorners = CropRectUtils.toCorners(imageRect);
		rotateMatrix.mapPoints(points);
		float[] shift = new float[]{0, 0};

		// Each corner is tested with the shift from earlier corners already applied. If
		// closestPoint picks the left edge (0,0)-(0,100) and a corner sits at (-10,40), the
		// projection coefficient is 4000/10000 = 0.4 and the delta is (10,0).
		for (int i = 0; i < 8; i += 2) {
			float x = points[i] + shift[0];
			float y = points[i + 1] + shift[1];
			if (!CropRectUtils.containsPoint(imageRect, x, y)) {
				float[] point = new float[]{x, y};
				float[] closest = CropRectUtils.closestPoint(point, imageCorners);
				float[] delta = GeometryUtil.closestPointDelta(point, closest);
				shift[0] += delta[0];
				shift[1] += delta[1];
			}
		}

		// Any corner still outside the image is moved
		// exactly onto the image boundary
		for (int i = 0; i < 8; i += 2) {
			float x = points[i] + shift[0];
			float y = points[i + 1] + shift[1];
			if (!CropRectUtils.containsPoint(imageRect, x, y)) {
				float[] point = new float[]{x, y};
				// clamps the point in place
				CropRectUtils.clampToRect(imageRect, point);
				float dxi = point[0] - x;
				float dyi = point[1] - y;
				shift[0] += dxi;
				shift[1] += dyi;
			}
		}

		for (int i = 0; i < 8; i += 2) {
			points[i] += shift[0];
			points[i + 1] += shift[1];
		}

		// The shifted corners replace the old ones, and cropRect is derived from them next.
		corners = points;
		updateCropRect();
	}

	public final void updateCropRect() {
		// Clamp corner points so they are inside the image
		CropRectUtils.clampToRect(imageRect, corners);

		// Update cropRect so that it is the smallest rectangle containing all the corner points
		Matrix rotateMatrix = getRotateMatrix();
		// Rotating a copy keeps corners in image space while newPoints move into display space.
		float[] newPoints = Arrays.copyOf(corners, 8);
		rotateMatrix.mapPoints(newPoints);
		RectF newCropRect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		for (int i = 1; i < newPoints.length; i += 2) {
			float newX = newPoints[i - 1];
			float newY = newPoints[i];

			// This is like newCropRect.union(newX, newY), but it also works
			// while newCropRect is still the inverted infinite rectangle
			newCropRect.left = Math.min(newCropRect.left, newX);
			newCropRect.top = Math.min(newCropRect.top, newY);
			newCropRect.right = Math.max(newCropRect.right, newX);
			newCropRect.bottom = Math.max(newCropRect.bottom, newY);
		}
		newCropRect.sort();
		cropRect = newCropRect;
	}

	public final boolean isInsideImage() {
		for (int i = 0; i < 8; i += 2) {
			float x = corners[i];
			float y = corners[i + 1];
			if (!CropRectUtils.containsPoint(imageRect, x, y)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Maps image space to display space; the angle is in degrees, about the image centre.
	 */
	public final Matrix getRotateMatrix() {
		Matrix rotateMatrix = new Matrix();
		rotateMatrix.setRotate(rotation, imageRect.centerX(), imageRect.centerY());
		return rotateMatrix;
	}

	public final Matrix getInverseRotateMatrix() {
		Matrix inverseRotateMatrix = new Matrix();
		inverseRotateMatrix.setRotate(-rotation, imageRect.centerX(), imageRect.centerY());
		return inverseRotateMatrix;
	}

	/**
	 * Returns a copy, so callers cannot alter the stored rectangle.
	 */
	public final RectF getCropRect() {
		return new RectF(cropRect);
	}

	public final void resizeWithAspect(RectF newRectF) {
		Matrix rotateMatrix = getRotateMatrix();
		Matrix inverseRotateMatrix = getInverseRotateMatrix();

		// The current crop's ratio is kept, so a final width of 100 at ratio 2 gives height 50.
		float aspectRatio = cropRect.width() / cropRect.height();

		// Image corners go into display space to match the crop rectangles, which are already in
		// that space.
		float[] imageCorners = CropRectUtils.toCorners(imageRect);
		rotateMatrix.mapPoints(imageCorners);
		float[] cropCorners = CropRectUtils.toCorners(cropRect);
		float[] corners = CropRectUtils.toCorners(newRectF);

		// The anchor is the corner whose two edges did not move; top is checked before bottom, so
		// a matching top with neither side matching leaves -1.
		int fixedCorner = -1;
		if (cropRect.top == newRectF.top) {
			if (cropRect.left == newRectF.left) {
				fixedCorner = 0;
			} else if (cropRect.right == newRectF.right) {
				fixedCorner = 2;
			}
		} else if (cropRect.bottom == newRectF.bottom) {
			if (cropRect.right == newRectF.right) {
				fixedCorner = 4;
			} else if (cropRect.left == newRectF.left) {
				fixedCorner = 6;
			}
		}

		// With no unchanged corner there is no anchor, and the crop is left as it is.
		if (fixedCorner == -1)
			return;

		// The requested width is the upper bound; each corner that leaves the image may lower it.
		float maxDim = newRectF.width();
		for (int i = 0; i < 8; i += 2) {
			float newX = corners[i];
			float newY = corners[i + 1];
			float[] result = new float[]{newX, newY};
			result = Arrays.copyOf(result, 2);
			// Only the copy in result is un-rotated, for the containment test in image space.
			inverseRotateMatrix.mapPoints(result);
			// The anchor stays put, so only the other corners can limit the size.
			if (!CropRectUtils.containsPoint(imageRect, result[0], result[1]) && i != fixedCorner) {

				float[] cornerPoint = new float[]{newX, newY};
				float[] closest = CropRectUtils.closestPoint(cornerPoint, imageCorners);
				float[] first = new float[]{corners[i], corners[i + 1], cropCorners[i], cropCorners[i + 1]};
				// Where the path from the old corner to the new one meets the nearest image edge;
				// lines that do not meet fall back to the old corner.
				float[] line = GeometryUtil.lineIntersection(first, closest);
				if (line == null)
					line = new float[]{cropCorners[i], cropCorners[i + 1]};

				float dx = cropCorners[fixedCorner] - line[0];
				float dy = cropCorners[fixedCorner + 1] - line[1];
				// Largest width that stays within that point at this ratio. For the corner across from
				// the anchor both limits hold: ratio 2, dx 120, dy 50 gives min(120, 100) = 100, so
				// width 100 and height 50. A corner beside the anchor shares one of its coordinates
				// (dx or dy is 0), so only the other one limits.
				float dim = (i ^ fixedCorner) == 4 ? Math.min(Math.abs(dx), Math.abs(dy) * aspectRatio)
						: Math.max(Math.abs(dx), Math.abs(dy) * aspectRatio);
				if (dim < maxDim)
					maxDim = dim;
			}

		}
		float w = maxDim;
		float h = maxDim / aspectRatio;

		// The new box is rebuilt from the current crop, grown away from the anchor by w and h.
		newRectF = new RectF(cropRect);
		switch (fixedCorner) {
			case 0:
				newRectF.right = newRectF.left + w;
				newRectF.bottom = newRectF.top + h;
				break;
			case 2:
				newRectF.left = newRectF.right - w;
				newRectF.bottom = newRectF.top + h;
				break;
			case 4:
				newRectF.left = newRectF.right - w;
				newRectF.top = newRectF.bottom - h;
				break;
			case 6:
				newRectF.right = newRectF.left + w;
				newRectF.top = newRectF.bottom - h;
				break;
		}

		this.corners = CropRectUtils.toCorners(newRectF);
		inverseRotateMatrix.mapPoints(this.corners);

		updateCropRect();
	}

	/**
	 * Lets each edge follow the drag freely, then pulls back only the edges whose corners leave
	 * the image.
	 */
	public final void dragCorner(RectF newRectF) {
		Matrix rotateMatrix = getRotateMatrix();
		Matrix inverseRotateMatrix = getInverseRotateMatrix();

		float[] imageCorners = CropRectUtils.toCorners(imageRect);
		rotateMatrix.mapPoints(imageCorners);
		float[] cropCorners = CropRectUtils.toCorners(cropRect);
		float[] corners = CropRectUtils.toCorners(newRectF);

		RectF adjustedRectF = new RectF(newRectF);

		for (int i = 0; i < 8; i += 2) {
			float newX = corners[i];
			float newY = corners[i + 1];
			float[] result = new float[]{newX, newY};
			result = Arrays.copyOf(result, 2);
			inverseRotateMatrix.mapPoints(result);
			// Corners are tested in image space, because imageRect is not rotated.
			if (!CropRectUtils.containsPoint(imageRect, result[0], result[1])) {
				float[] cornerPoint = new float[]{newX, newY};
				float[] cornerPointClosestImage = CropRectUtils.closestPoint(cornerPoint, imageCorners);
				float[] line = GeometryUtil.lineIntersection(new float[]{corners[i], corners[i + 1], cropCorners[i], cropCorners[i + 1]}, cornerPointClosestImage);
				if (line == null)
					line = new float[]{cropCorners[i], cropCorners[i + 1]};

				// Each outside corner moves only its own two edges and only inward: Math.max
				// raises left and top, and Math.min lowers right and bottom.
				switch (i) {
					case 0:
						adjustedRectF.left = Math.max(line[0], adjustedRectF.left);
						adjustedRectF.top = Math.max(line[1], adjustedRectF.top);
						break;
					case 2:
						adjustedRectF.right = Math.min(line[0], adjustedRectF.right);
						adjustedRectF.top = Math.max(line[1], adjustedRectF.top);
						break;
					case 4:
						adjustedRectF.right = Math.min(line[0], adjustedRectF.right);
						adjustedRectF.bottom = Math.min(line[1], adjustedRectF.bottom);
						break;
					case 6:
						adjustedRectF.left = Math.max(line[0], adjustedRectF.left);
						adjustedRectF.bottom = Math.min(line[1], adjustedRectF.bottom);
						break;
				}

			}
		}

		// The adjusted display-space box is un-rotated into image space before updateCropRect
		// clamps it and rebuilds cropRect.
		this.corners = CropRectUtils.toCorners(adjustedRectF);
		inverseRotateMatrix.mapPoints(this.corners);

		updateCropRect();
	}


}
