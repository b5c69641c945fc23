/*
 * Single-method callback that receives one untyped result object.
 */
package app.download4;

public interface ResultCallback{
    void accept2(Object obj);
}
