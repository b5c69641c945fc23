/*
 * Pushes a stored progress value into one of a WatermarkFragment's range seek bars, with the bar
 * chosen by an index given at construction.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class SeekBarProgressTask implements Runnable {
    public final int seekBarIndex;
    public final WatermarkFragment holder;
    public final float progress;

    /**
     * The constructor takes progress before index, which is the opposite of the order the fields
     * are declared in, so callers must pass arguments in the constructor's order.
     */
    public SeekBarProgressTask(WatermarkFragment holder, float progress, int index) {
        this.seekBarIndex = index;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public final void run() {

        // Index 0 and any unlisted value go to sizeSeekBar, 1 and 3 go to angleSeekBar, and 2 and
        // 4 go to alphaSeekBar. A null target bar is skipped, so the task then has no effect.
        switch (seekBarIndex) {
            case 0: {
                if (holder.sizeSeekBar != null) {
                    holder.sizeSeekBar.setProgress(progress);
                }
                break;
            }
            case 1: {
                if (holder.angleSeekBar != null) {
                    holder.angleSeekBar.setProgress(progress);
                }
                break;
            }
            case 2: {
                if (holder.alphaSeekBar != null) {
                    holder.alphaSeekBar.setProgress(progress);
                }
                break;
            }
            case 3: {
                if (holder.angleSeekBar != null) {
                    holder.angleSeekBar.setProgress(progress);
                }
                break;
            }
            case 4: {
                if (holder.alphaSeekBar != null) {
                    holder.alphaSeekBar.setProgress(progress);
                }
                break;
            }
            default: {
                if (holder.sizeSeekBar != null) {
                    holder.sizeSeekBar.setProgress(progress);
                }
            }
        }
    }
}
