package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment whose fields the generated injector (P/fragment/MainFragment_GeneratedInjector)
 * fills. Its callers use none of its members.
 */
public class MainFragment extends Fragment {
}
