/*
 * Creates one InstanceHolder on the first getInstance call, then returns that stored object until
 * the public field is reassigned.
 */
package holder;

public class InstanceHolder implements Tag {
    public static InstanceHolder instance;

    private InstanceHolder() {
    }

    public static InstanceHolder getInstance() {
        InstanceHolder current = instance;
        if (current != null) {
            return current;
        }
        InstanceHolder created = new InstanceHolder();
        instance = created;
        return created;
    }
}
