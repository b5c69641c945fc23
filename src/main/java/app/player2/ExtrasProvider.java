/*
 * Declares one source of extras as an Android Bundle.
 */
package app.player2;

import android.os.Bundle;

public interface ExtrasProvider {
    Bundle getExtras();
}
