/*
 * Key built from a class, a name and a parameter list. Because equals and hashCode both compare
 * all three parts, two keys with equal parts behave as the same map key.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class TypeKey {

    public final Class type;
    public final String name;
    public final ArrayList items;

    public TypeKey(Object target, String name, ArrayList params) {
        // A Class argument is used directly, while any other object contributes its runtime class,
        // so String.class and "x" give the same type. A null target throws NullPointerException.
        if (target instanceof Class) {
            this.type = (Class) target;
        } else {
            this.type = target.getClass();
        }
        this.name = name;
        this.items = params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || TypeKey.class != obj.getClass()) {
            return false;
        }
        TypeKey key = (TypeKey) obj;
        if (!type.equals(key.type)) {
            return false;
        }
        if (!name.equals(key.name)) {
            return false;
        }
        if (!items.equals(key.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = type.hashCode();
        // Uses the usual 31-multiplier combination. The items hash follows the element hashes of
        // the list, so changing items after a key is stored changes its hash.
        hash = hash * 31 + name.hashCode();
        hash = hash * 31 + items.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") +
                StringFog.decrypt("", "") + type +
                StringFog.decrypt("", "") + name + '\'' +
                StringFog.decrypt("", "") + items +
                '}';
    }
}
