/*
 * Callbacks for each stage of a scale gesture, each receiving the ScaleDetector.
 */
package app.scale;

public interface ScaleListener {
	void onScale(ScaleDetector detector);

	void onScaleBegin(ScaleDetector detector);

	void onScaleEnd(ScaleDetector detector);

	void onScaleReset(ScaleDetector detector);
}
