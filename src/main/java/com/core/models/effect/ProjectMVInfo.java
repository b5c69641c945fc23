/*
 * Supplies a theme's MVInfo: key, name and head and last durations come from setters, the icon
 * comes from the attached MediaProject, and onLoaded copies the loaded title into the name; getId
 * hashes the key, or gives -1 for a null or empty key.
 */
package com.core.models.effect;

import android.text.TextUtils;

import app.download.FileUtils2;
import app.media4.VideoRenderHelper;

import com.core.models.MVInfo;
import com.core.models.VideoConfig;

import java.util.List;

public class ProjectMVInfo implements MVInfo, ThemeListener {
	private String key;
	private String name;

	private float headDuration = 0F;
	private float lastDuration = 0F;
	private float aspectRatio = -1F;
	private MediaProject project;

	public String getKey() {
		return key;
	}

	@Override
	public float getAspectRatio() {
		// -1 means not yet measured; the first measured ratio is cached and returned on later
		// calls.
		if (aspectRatio != -1F) {
			return aspectRatio;
		} else if (project != null) {
			List<ThemeEffectInfo> clips = project.getStickers();
			if (clips != null) {
				for (int i = 0; i < clips.size(); i++) {
					ThemeEffectInfo clip = clips.get(i);
					String path = clip.getPath();
					// Scans stickers in order; the first existing file with a positive duration
					// and type mask or screen decides, others are skipped.
					if (!FileUtils2.isExist(path)) {
						continue;
					}
					VideoConfig info = new VideoConfig();
					float duration = VideoRenderHelper.readMediaDuration(path,
							info, false);
					if (duration > 0) {
						String type = clip.getType();
						if (TextUtils.equals("mask", type)) {//mask
							// Mask halves the video width: 1440 by 1280 gives 720 / 1280 = 0.5625.
							aspectRatio = (info.getVideoWidth() / 2F) / info.getVideoHeight();
							return aspectRatio;
						} else if (TextUtils.equals("screen", type)) {//screen
							aspectRatio = info.getVideoWidth() / (float) info.getVideoHeight();
							return aspectRatio;
						}
					}
				}
			}
		}
		// This fallback is not cached, so the next call scans the stickers again.
		return 1f;
	}

	@Override
	public float getHeadDuration() {
		return headDuration;
	}

	@Override
	public String getIcon() {
		return project != null ? project.getIconPath() : null;
	}

	@Override
	public int getId() {
		return TextUtils.isEmpty(key) ? -1 : key.hashCode();
	}

	@Override
	public float getLastDuration() {
		return lastDuration;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setLastDuration(float lastDuration) {
		this.lastDuration = lastDuration;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHeadDuration(float headDuration) {
		this.headDuration = headDuration;
	}

	/**
	 * The theme's title becomes its name.
	 */
	@Override
	public void onLoaded(String title) {
		setName(title);
	}

	public MediaProject getProject() {
		return project;
	}

	public void setProject(MediaProject project) {
		this.project = project;
	}

	public String This() {
		return getKey();
	}
}
