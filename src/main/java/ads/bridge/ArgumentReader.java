package ads.bridge;

import java.util.List;

// Reads an ActionHandler argument as the type that the call expects.
public class ArgumentReader {
    public static Object getArg(List args, int index, Class type) {
        return type.cast(args.get(index));
    }
}
