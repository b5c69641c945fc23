package imagecrop;

public class GeometryUtil {
	/**
	 * Calculate the offset from a point to its projection on the line through the given segment.
	 * The first two elements in the line segment are the starting point, and the next two
	 * elements are the ending point. Returns null if the segment has zero length.
	 */
	public static float[] closestPointDelta(float[] point, float[] line) {
		float a1 = line[0];
		float a2 = line[2];
		float b1 = line[1];
		float b2 = line[3];
		float da = a2 - a1;
		float db = b2 - b1;
		if (da == 0 && db == 0)
			return null;
		// Squared segment length. coeff is not clamped to 0..1, so points past the ends project
		// onto the extended line. E.g. segment (0,0)-(10,0), point (3,4): coeff 0.3, result
		// (0,-4).
		float detAB = da * da + db * db;
		float px = point[0] - a1;
		float py = point[1] - b1;
		float coeff = (px * da + py * db) / detAB;
		return new float[]{(a1 + coeff * da) - point[0], (b1 + coeff * db) - point[1]};
	}


	/**
	 * A zero vector divides by zero and gives NaN components.
	 */
	public static float[] normalize(float[] point) {
		float mag = (float)Math.sqrt(point[0] * point[0] + point[1] * point[1]);
		return new float[] {point[0] / mag, point[1] / mag};
	}

	/** The dot product of v1 and v2. */
	public static float dot(float[] v1, float[] v2) {
		return v1[0] * v2[0] + v1[1] * v2[1];
	}

	/*
	* Returns the dot product of v1 and v2 divided by the length of v2,
	* which is the cosine of the angle between them when v1 is a unit vector.
	*/
	public static float cosAngle(float[] v1, float[] v2) {
		float dotProduct = v1[0] * v2[0] + v1[1] * v2[1];
		float magnitude = (float)Math.sqrt(v2[0] * v2[0] + v2[1] * v2[1]);

		return dotProduct / magnitude;
	}

	/**
	 * Find the intersection between two lines, given two points on each line
	 * @return a point on the first line representing the intersection of the two lines,
	 * or null if the lines are parallel
	 */
	public static float[] lineIntersection(float[] line1, float[] line2) {
		float x1 = line1[0];
		float y1 = line1[1];
		float x2 = line1[2];
		float y2 = line1[3];

		float x3 = line2[0];
		float y3 = line2[1];
		float x4 = line2[2];
		float y4 = line2[3];

		float x1mx2 = x1 - x2;
		float y1my2 = y1 - y2;
		float x2mx4 = x2 - x4;
		float y4my2 = y4 - y2;
		float x3mx4 = x3 - x4;
		float y3my4 = y3 - y4;

		// Also zero when either line's two points coincide.
		float denom = y1my2 * x3mx4 - x1mx2 * y3my4;
		if (denom == 0)
			return null;

		float numerator = y3my4 * x2mx4 + y4my2 * x3mx4;
		float t = numerator / denom;
		// t = 0 gives the second point of line1 and t = 1 the first; t is unbounded, so the result
		// may lie beyond both segments.
		return new float[]{x2 + t * x1mx2, y2 + t * y1my2};
	}
}
