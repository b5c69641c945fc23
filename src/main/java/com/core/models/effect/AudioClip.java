/*
 * Turns a stored file path, start and length into a native audio object; buildModel reads the
 * file's duration through getMediaInfo and returns null when it is not positive, so the setters
 * must run first.
 */
package com.core.models.effect;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.NativeModel;

class AudioClip {
	private String path;
	private int start;
	private int length;

	public AudioClip() {
	}

	public NativeModel buildModel(MediaProject mv) {
		com.alvaza.internal.editor.modal.ExportConfig tmp = new com.alvaza.internal.editor.modal.ExportConfig();
		int duration = EnhanceVideoEditor.getMediaInfo(path, tmp, null);
		if (duration > 0) {
			AudioObject audio = new AudioObject(path, duration);
			audio.setCrop(0, duration);
			// a length of -1 plays the whole file, 0 or less leaves the end at 0
			if (length == -1) {
				// Example: start 1000 with a 5000 duration gives an offset from 1000 to 6000.
				audio.setOffset(start, duration + start);
			} else {
				audio.setOffset(start, length > 0 ? start + length : 0);
			}
			// MediaProject.buildModels replaces this with 0 or 100.
			audio.setVolume(50);
			return audio;
		}
		return null;
	}

	public void setLength(int j) {
		length = j;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setPath(String localPath) {
		path = localPath;
	}

	// The theme parser names these members by other names.
	public void setStartTime(int start) {
		setStart(start);
	}

	public void setDuration(int length) {
		setLength(length);
	}
}
