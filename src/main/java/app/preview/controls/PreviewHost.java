package app.preview.controls;

// Handle through which the controls presenter reaches the hosting activity.
public interface PreviewHost {
}
