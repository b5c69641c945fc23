/*
 * Holds one theme project's image layers, clip groups, effect tracks, stickers and audio clips
 * with its metadata, and buildModels turns them into native models in that order, layers first and
 * audio last. Getters create missing lists on first use, while buildModels checks each field for
 * null and skips it. The alias members at the end forward to the plain getters and setters for the
 * theme parser.
 */
package com.core.models.effect;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.NativeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaProject {
	private String name;
	private int frameRate = 30;
	private long totalLength;
	private String dir;
	private int mode;
	private ArrayList<ImageLayer> imageLayers;
	private ArrayList<ClipGroup> clips;
	private ArrayList<EffectTrack> filters;
	private ArrayList<ThemeEffectInfo> stickers;
	private ArrayList<AudioClip> audioClips;
	private String iconPath;
	private ArrayList<String> tags;
	private int rotation;
	private String folder;
	private String title;

	public List<ThemeEffectInfo> getStickers() {
		if (stickers == null) {
			stickers = new ArrayList<ThemeEffectInfo>();
		}
		return stickers;
	}

	public String getTitle() {
		return title;
	}

	public List<ClipGroup> getClips() {
		if (clips == null) {
			clips = new ArrayList<ClipGroup>();
		}
		return clips;
	}

	public List<EffectTrack> getFilters() {
		if (filters == null) {
			filters = new ArrayList<>();
		}
		return filters;
	}

	/**
	 * Collects the native models of the image layers, clips, filters, stickers and audio clips.
	 * Background layers and clips with speed 0 get descending negative z-orders.
	 */
	public ArrayList<NativeModel> buildModels(boolean preview, boolean flag) {
		ArrayList<NativeModel> modals = new ArrayList<NativeModel>();
		if (imageLayers != null) {
			// Backgrounds are counted first so the first gets the lowest z-order: three
			// backgrounds get -3, -2 and -1 in list order.
			int index = 0;
			for (ImageLayer imgL : imageLayers) {
				if (imgL.isBackground()) {
					index++;
				}
			}
			for (ImageLayer imgL : imageLayers) {
				NativeModel modal = imgL.buildModel();
				if (modal != null) {
					if (imgL.isBackground()) {
						modal.setZOrder(-index);
						index--;
					}
					// A disabled background is still built and still uses up one z-order step, so
					// enabled ones keep their places.
					if (imgL.isEnabled()) {
						modals.add(modal);
					}
				} else {
					imgL.toString();
				}
			}
		}
		if (clips != null) {
			int clipIndex = 0;
			for (ClipGroup clip : clips) {
				// Clip groups with speed 0 get the same descending negative z-orders as
				// backgrounds.
				if (clip.getSpeed() == 0) {
					clipIndex++;
				}
			}
			for (ClipGroup clip : clips) {
				NativeModel modal = clip.buildGroup();
				if (modal != null) {
					if (clip.getSpeed() == 0) {
						modal.setZOrder(-clipIndex);
						clipIndex--;
					}
					modals.add(modal);
				} else {
					clip.toString();
				}
			}
		}
		if (filters != null && filters.size() > 0) {
			for (EffectTrack filter : filters) {
				// Each effect track may add several models or null, which is skipped.
				List<? extends NativeModel> models = filter.buildVisuals(this);
				if (models != null) {
					modals.addAll(models);
				}
			}
		}
		if (stickers != null) {
			for (ThemeEffectInfo clip : stickers) {
				// Stickers of media type buildin, in any case, add no model.
				if ("buildin".equalsIgnoreCase(clip.getMediaType())) {
					continue;
				}
				NativeModel modal = null;
				// Preview asks for the edit model, export for the export model.
				if (preview) {
					modal = clip.buildEditModel(this);
				} else {
					modal = clip.buildExportModel(this);
				}
				if (modal != null) {
					modals.add(modal);
				} else {
					clip.toString();
				}
			}
		}
		if (audioClips != null && audioClips.size() > 0) {
			NativeModel native1;
			for (AudioClip audioClip : audioClips) {
				native1 = audioClip.buildModel(this);
				if (native1 != null) {
					if (native1 instanceof AudioObject) {
						((AudioObject) native1).setVolume(flag ? 0 : 100);
					}
					modals.add(native1);
				}
			}
		}
		return modals;
	}

	public int getMode() {
		return mode;
	}

	public List<AudioClip> getAudioClips() {
		if (audioClips == null) {
			audioClips = new ArrayList<>();
		}
		return audioClips;
	}

	public String getIconPath() {
		if (iconPath == null) {
			// Derived once and cached; setFolder clears it so the next call uses the new folder,
			// and a null folder gives icon.png resolved against the working directory.
			iconPath = new File(getFolder(), "icon.png").getAbsolutePath();
		}
		return iconPath;
	}

	public String getFolder() {
		return folder;
	}

	public int getRotation() {
		return rotation;
	}

	public ArrayList<ImageLayer> getImageLayers() {
		if (imageLayers == null) {
			imageLayers = new ArrayList<>();
		}
		return imageLayers;
	}

	public String getName() {
		return name;
	}

	public void setFolder(String mediaPath) {
		folder = mediaPath;
		iconPath = null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	/**
	 * The length of the project in ms, as setTotalLength stored it.
	 */
	public int getTotalDuration() {
		// Narrows the stored long to int, so lengths beyond the int range wrap.
		return (int) totalLength;
	}

	public void setTotalLength(long length) {
		totalLength = length;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFrameRate() {
		return frameRate;
	}

	// The theme parser names these members by other names.
	public String getBaseDir() {
		return getFolder();
	}

	public String darkness() {
		return getFolder();
	}

	public List<ThemeEffectInfo> getEffectInfos() {
		return getStickers();
	}

	public ArrayList<String> thing() {
		return getTags();
	}

	public void setBackgrounds(ArrayList<String> tags) {
		setTags(tags);
	}

	public int Though() {
	    return getTotalDuration();
	}

	public int i() {
	    return getMode();
	}

	public void setTotalDuration(long length) {
	    setTotalLength(length);
	}
}
