package app.media4;

import com.core.models.internal.C0365if;

/**
 * It has a single method, so a lambda can implement it.
 */
public interface ItemCallback{
    void accept(C0365if t);
}
