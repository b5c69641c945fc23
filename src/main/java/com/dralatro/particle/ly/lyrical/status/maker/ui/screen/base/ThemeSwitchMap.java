package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base;

public abstract class ThemeSwitchMap {

    public static final int[] $SwitchMap$com$vido$particle$ly$lyrical$status$maker$ui$screen$base$BaseActivity$ThemeMode;

    static {
        // Maps each StatusBarColor ordinal to a switch case from 1 to 3; a missing constant is skipped
        // through NoSuchFieldError and its slot stays 0.
        int[] ordinals = new int[BaseActivity.StatusBarColor.values().length];
        try {
            ordinals[BaseActivity.StatusBarColor.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BaseActivity.StatusBarColor.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BaseActivity.StatusBarColor.NIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$vido$particle$ly$lyrical$status$maker$ui$screen$base$BaseActivity$ThemeMode = ordinals;
    }
}
