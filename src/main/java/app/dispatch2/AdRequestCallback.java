package app.dispatch2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.callback2.OneArgFunction;

// Operation 1 tells whether a template unlock is stored under the key (RemoteLoader.invertFlag).
public final class AdRequestCallback implements OneArgFunction {
  public AdRequestCallback(String key, int operation) {
    this.key = key;
    this.operation = operation;
  }

  @Override
  public final Object invoke(final Object param) {
    switch (operation) {
      case 1: {
        // True when a Template row holds this key (requestPageCoroutine stores it on unlock).
        final SQLiteConnection connection = (SQLiteConnection) param;
        SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT * FROM Template WHERE tid = ?)");
        try {
          statement.bindText(1, key);
          return statement.step() && statement.getLong(0) != 0;
        } finally {
          statement.close();
        }
      }
    }
    return null;
  }

  public final String key;

  public final int operation;
}
