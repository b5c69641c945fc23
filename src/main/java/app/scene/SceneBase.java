/*
 * Subclass of FontListAdapterCallback whose constructor creates a Registry.BaseFragment2 each time
 * it is constructed.
 */
package app.scene;

import registry.Registry;

public class SceneBase extends FontListAdapterCallback {
    public SceneBase() {
        new Registry.BaseFragment2();
    }
}
