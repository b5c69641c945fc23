/*
 * Declares two no-argument callbacks, onMove and onPlayState, that implementers receive.
 */
package imagecrop;

public interface CropListener {
	void onMove();

	void onPlayState();
}
