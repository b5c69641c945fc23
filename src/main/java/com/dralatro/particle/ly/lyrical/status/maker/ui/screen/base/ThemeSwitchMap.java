package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base;

public abstract class ThemeSwitchMap {

    public static final int[] $SwitchMap$com$vido$particle$ly$lyrical$status$maker$ui$screen$base$BaseActivity$ThemeMode;

    static {
        // Maps each ThemeMode ordinal to a switch case from 1 to 3; a missing constant is skipped
        // through NoSuchFieldError and its slot stays 0.
        int[] ordinals = new int[BaseActivity.ThemeMode.values().length];
        try {
            ordinals[BaseActivity.ThemeMode.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BaseActivity.ThemeMode.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BaseActivity.ThemeMode.NIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$vido$particle$ly$lyrical$status$maker$ui$screen$base$BaseActivity$ThemeMode = ordinals;
    }
}
