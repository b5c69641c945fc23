/*
 * Maps each MediaType constant's ordinal to a fixed case number (ALL 1, IMAGE 2, VIDEO 3) for
 * switch statements. Each entry is filled in its own try, so a constant missing at run time leaves
 * only that slot at 0.
 */
package media.picker;

import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType;

public abstract class MediaTypeOrdinals {
    public static final int[] $SwitchMap$com$vido$particle$ly$lyrical$status$maker$lib$imagepicker$MediaType;

    static {
        int[] ordinals = new int[MediaType.values().length];
        try {
            ordinals[MediaType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MediaType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MediaType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$vido$particle$ly$lyrical$status$maker$lib$imagepicker$MediaType = ordinals;
    }
}
