package ads.bridge;

import java.util.ArrayList;

// A call of the Ad Quality SDK that takes its arguments in order (DelegatingFunction hands them on).
public interface ClickListener {
    Object onClick(ArrayList args);
}
