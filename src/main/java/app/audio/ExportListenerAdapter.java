/*
 * Adapts the editor's export progress callbacks to an ExportListener, translating result codes and
 * stopping the export when the listener declines or export permission is withdrawn. The stopped
 * flag keeps later progress callbacks from requesting the stop again.
 */
package app.audio;

import app.export.ExportListener;
import com.core.VirtualVideo;
import com.alvaza.base.auth.AlvaZaAuth;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import app.media4.VideoRenderHelper;

public class ExportListenerAdapter implements EnhanceVideoEditor.ProgressListener {
	public boolean stopped;
	public final VirtualVideo video;
	public final ExportListener listener;
	public ExportListenerAdapter(VirtualVideo video, ExportListener listener) {
		this.video = video;
		this.listener = listener;
	}
	@Override
	public final void onFinish(EnhanceVideoEditor ev, int result) {
		// The editor is released before any outcome is reported to the listener.
		video.releaseEditor();
		if (AlvaZaAuth.exportEnable()) {
			if (listener != null) {
				if (VideoRenderHelper.isSuccessCode(result)) {
					listener.onExportEnd(result, 0, null);
				} else {
					// A failure is reported as -101, with the engine's own result code passed as
					// the second argument.
					listener.onExportEnd(-101, result, null);
				}
			}
		} else {
			if (listener != null) {
				listener.onExportEnd(-401, 0, AlvaZaAuth.exportFailedMsg());
			}
		}
	}
	@Override
	public final void onStart(EnhanceVideoEditor ev) {
		if (listener != null) {
			listener.onExportStart();
		}
	}
	@Override
	public final void onProgress(EnhanceVideoEditor ev, int current, int total) {
		if (!stopped) {
			if (listener != null && !listener.onExporting(current, total)) {
				stopped = true;
				video.exportEditor.be();
			}
			// This is checked on every progress tick, so losing export permission partway through
			// also stops the export.
			if (!AlvaZaAuth.exportEnable()) {
				stopped = true;
				video.exportEditor.be();
			}
		}
	}
}
