/*
 * Receives the media picked in the album and forwards it to a tool screen. invoke casts the
 * argument to MediaObject, wraps it alone in a new Scene, and chooses the screen by id.
 * InterceptActivity and VideoCompressActivity are started for result with request code 123 and the
 * scene under "intent_extra_scene", while CropVideoActivity starts through its own Launcher. Each
 * branch returns UnitResult.INSTANCE.
 */
package app.home.status;

import CommonValues.UnitResult;
import android.content.Intent;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

import app.callback2.OneArgFunction;


public final class ToolMediaPickCallback implements OneArgFunction {

    public ToolMediaPickCallback(HomeStatusFragment host, int id) {
        this.id = id;
        this.host = host;
    }

    public final int id;
    public final HomeStatusFragment host;

    @Override
    public Object invoke(Object media) {
        // Ids 1 and 2 behave the same, and every id other than 0, 1 and 2, such as the 3 sent for
        // requestCode 2, falls to the compress branch.
        switch (id) {
            case 0 -> {
                var scene = new Scene();
                // An argument that is not a MediaObject fails here with ClassCastException before
                // any screen opens.
                scene.addMedia((MediaObject) media);

                host.mainActivity().startActivityForResult(new Intent(host.mainActivity(), InterceptActivity.class)
                    .putExtra("intent_extra_scene", scene),
                    123);
                return UnitResult.INSTANCE;
            }
            case 1 -> {
                var scene = new Scene();
                scene.addMedia((MediaObject) media);

                CropVideoActivity.Launcher.start(host.mainActivity(), scene);
                return UnitResult.INSTANCE;
            }
            case 2 -> {
                var scene = new Scene();
                scene.addMedia((MediaObject) media);

                CropVideoActivity.Launcher.start(host.mainActivity(), scene);
                return UnitResult.INSTANCE;
            }
            default -> {
                var scene = new Scene();
                scene.addMedia((MediaObject) media);

                host.mainActivity().startActivityForResult(
                            new Intent(host.mainActivity(),
                                       VideoCompressActivity.class).putExtra("intent_extra_scene", scene),
                            123);
                return UnitResult.INSTANCE;
            }
        }
    }
}
